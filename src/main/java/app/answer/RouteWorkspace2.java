/*
 * Maps the RouteWorkspace interface onto persisted attributes in the requery style. Each static
 * attribute descriptor pairs a private value field with a PropertyState field and exposes both
 * through accessor objects. entityType gathers every descriptor, plus a raw foreign-key
 * expression, and supplies a factory and the per-instance proxy. Every interface method reads or
 * writes through that proxy, entityState, and never touches a field directly. The interface method
 * names differ from the attribute names, so each method's target is the attribute it passes to
 * entityState, not the one its name suggests.
 */
package app.answer;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryExpression;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import java.util.Date;

import io.requery.util.function.Supplier;
import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.meta.Attribute;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import solutions.dynamox.predict.sensitive.RollMode;
import solutions.dynamox.predict.sensitive.EntityType;

/**
 * Stores nothing outside the paired value and state fields below. The framework reaches those
 * fields through the static accessor objects, and the public methods reach them through
 * entityState, which calls the same accessors.
 */
public class RouteWorkspace2 implements RouteWorkspace {

    /**
     * Relation holding the workspace's Survey in currentQuestionRef and reached through getStage
     * and setStage. It is nullable and declared as a foreign key to Question.ID, with CASCADE for
     * both delete and update at the referential level and CascadeAction.SAVE, so saving this
     * entity also saves the referenced object. It is one-to-one, with Question.CHECKLIST named as
     * the attribute on the other side.
     */
    public static final QueryAttribute<RouteWorkspace2, Survey> currentQuestion = new AttributeBuilder<RouteWorkspace2, Survey>("currentQuestion", Survey.class).setProperty(new Property<RouteWorkspace2, Survey>() {
        @Override // app.tracking.PropertyAccessor
        public Survey get(RouteWorkspace2 instance) {
            // Raw field read used by the proxy; application code gets this value through getStage,
            // which asks entityState instead.
            return instance.currentQuestionRef;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Survey value) {
            instance.currentQuestionRef = value;
        }
    }).setPropertyName("getCurrentQuestion").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        // The state accessor lets the proxy keep this attribute's PropertyState, such as loaded or
        // modified, in currentQuestionAttr next to the value. Every attribute below repeats this
        // value-plus-state pairing.
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.currentQuestionAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.currentQuestionAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Question.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override // db.EntityFactory
        public Attribute get() {
            // Names the column this foreign key points at on the Question side.
            return Question.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override // db.EntityFactory
        public Attribute get() {
            // Question.CHECKLIST is the attribute on Question that maps back to this relation.
            return Question.CHECKLIST;
        }
    }).build();

    /**
     * Second descriptor for the same "currentQuestion" column, typed as the raw Long key. It has
     * no property or state accessor, so it reads no field. entityType registers it with
     * addExpression rather than addAttribute, which makes it usable in queries on the key value
     * without loading the Survey. Its reference and cascade settings repeat those of
     * currentQuestion, but it sets no cardinality.
     */
    public static final QueryExpression<Long> currentQuestionKey = new AttributeBuilder<RouteWorkspace2, Long>("currentQuestion", Long.TYPE).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Question.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override // db.EntityFactory
        public Attribute get() {
            return Question.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override // db.EntityFactory
        public Attribute get() {
            return Question.CHECKLIST;
        }
    }).build();

    /**
     * Primary key stored in the primitive identifierValue, so a new instance reads 0 until a key
     * is assigned. It is marked generated, so the database assigns it, and read-only, so the
     * interface offers getId but no setter. It is non-nullable.
     */
    public static final NumericAttribute<RouteWorkspace2, Long> ID = new AttributeBuilder<RouteWorkspace2, Long>("id", Long.TYPE).setProperty(new LongProperty<RouteWorkspace2>() {
        @Override // app.tracking.PropertyAccessor
        public Long get(RouteWorkspace2 instance) {
            // Boxes the primitive for the generic Property path. getLong below returns it unboxed
            // for callers that use the LongProperty path.
            return Long.valueOf(instance.identifierValue);
        }

        @Override // app.tracking.LongAccessor
        public long getLong(RouteWorkspace2 instance) {
            return instance.identifierValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Long value) {
            // Unboxes with longValue, so a null Long passed here throws NullPointerException
            // rather than storing null.
            instance.identifierValue = value.longValue();
        }

        @Override // app.tracking.LongAccessor
        public void setLong(RouteWorkspace2 instance, long value) {
            // Primitive setter on the LongProperty path; it writes the field directly with no
            // boxing.
            instance.identifierValue = value;
        }
    }).setPropertyName("getId").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.identifierAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.identifierAttr = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

    /** ID under the name the repositories pass. */
    public static final NumericAttribute<RouteWorkspace2, Long> id = ID;

    /**
     * Nullable string kept in serverIdValue. getServerId reads it and setName writes it.
     * buildString yields a StringAttribute, which gives queries string-specific operators on this
     * column.
     */
    public static final StringAttribute<RouteWorkspace2, String> serverId = new AttributeBuilder<RouteWorkspace2, String>("serverId", String.class).setProperty(new Property<RouteWorkspace2, String>() {
        @Override // app.tracking.PropertyAccessor
        public String get(RouteWorkspace2 instance) {
            return instance.serverIdValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, String value) {
            instance.serverIdValue = value;
        }
    }).setPropertyName("getServerId").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.serverIdAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.serverIdAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Date attribute built with buildNumeric, so queries can use ordering comparisons on it.
     * setCreatedAt writes it and getCreatedAt reads it. A new instance holds null here.
     */
    public static final NumericAttribute<RouteWorkspace2, Date> created = new AttributeBuilder<RouteWorkspace2, Date>("created", Date.class).setProperty(new Property<RouteWorkspace2, Date>() {
        @Override // app.tracking.PropertyAccessor
        public Date get(RouteWorkspace2 instance) {
            return instance.createdValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Date value) {
            instance.createdValue = value;
        }
    }).setPropertyName("getCreated").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.createdAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.createdAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * Same shape as created. setUpdatedAt and getUpdatedAt are the methods that reach it.
     */
    public static final NumericAttribute<RouteWorkspace2, Date> updated = new AttributeBuilder<RouteWorkspace2, Date>("updated", Date.class).setProperty(new Property<RouteWorkspace2, Date>() {
        @Override // app.tracking.PropertyAccessor
        public Date get(RouteWorkspace2 instance) {
            return instance.updatedValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Date value) {
            instance.updatedValue = value;
        }
    }).setPropertyName("getUpdated").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.updatedAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.updatedAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * Non-nullable flag in the primitive removedValue, false on a new instance. setActive writes
     * it and isActive reads it, so isActive returns exactly what setActive last stored.
     */
    public static final QueryAttribute<RouteWorkspace2, Boolean> removed = new AttributeBuilder<RouteWorkspace2, Boolean>("removed", Boolean.TYPE).setProperty(new BooleanProperty<RouteWorkspace2>() {
        @Override // app.tracking.PropertyAccessor
        public Boolean get(RouteWorkspace2 instance) {
            return Boolean.valueOf(instance.removedValue);
        }

        @Override // app.tracking.BooleanAccessor
        public boolean getBoolean(RouteWorkspace2 instance) {
            return instance.removedValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Boolean value) {
            // A null Boolean fails unboxing here with NullPointerException.
            instance.removedValue = value.booleanValue();
        }

        @Override // app.tracking.BooleanAccessor
        public void setBoolean(RouteWorkspace2 instance, boolean value) {
            instance.removedValue = value;
        }
    }).setPropertyName("isRemoved").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.removedAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.removedAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Non-nullable flag in syncValue, false on a new instance. setDeleted writes it and isDeleted
     * reads it back.
     */
    public static final QueryAttribute<RouteWorkspace2, Boolean> sync = new AttributeBuilder<RouteWorkspace2, Boolean>("sync", Boolean.TYPE).setProperty(new BooleanProperty<RouteWorkspace2>() {
        @Override // app.tracking.PropertyAccessor
        public Boolean get(RouteWorkspace2 instance) {
            return Boolean.valueOf(instance.syncValue);
        }

        @Override // app.tracking.BooleanAccessor
        public boolean getBoolean(RouteWorkspace2 instance) {
            return instance.syncValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Boolean value) {
            instance.syncValue = value.booleanValue();
        }

        @Override // app.tracking.BooleanAccessor
        public void setBoolean(RouteWorkspace2 instance, boolean value) {
            instance.syncValue = value;
        }
    }).setPropertyName("isSync").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.syncAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.syncAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Nullable string kept in nameValue. getName reads it and setName9 writes it. setName writes
     * serverId instead, so a value passed to setName comes back from getServerId, not from
     * getName.
     */
    public static final StringAttribute<RouteWorkspace2, String> name = new AttributeBuilder<RouteWorkspace2, String>("name", String.class).setProperty(new Property<RouteWorkspace2, String>() {
        @Override // app.tracking.PropertyAccessor
        public String get(RouteWorkspace2 instance) {
            return instance.nameValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, String value) {
            instance.nameValue = value;
        }
    }).setPropertyName("getName").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.nameAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.nameAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Nullable RouteWorkspace.Status enum attribute. A new instance holds null here until
     * setStatus stores a value, and getStatus then returns it.
     */
    public static final QueryAttribute<RouteWorkspace2, RouteWorkspace.Status> status = new AttributeBuilder<RouteWorkspace2, RouteWorkspace.Status>("status", RouteWorkspace.Status.class).setProperty(new Property<RouteWorkspace2, RouteWorkspace.Status>() {
        @Override // app.tracking.PropertyAccessor
        public RouteWorkspace.Status get(RouteWorkspace2 instance) {
            return instance.statusValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, RouteWorkspace.Status value) {
            instance.statusValue = value;
        }
    }).setPropertyName("getStatus").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.statusAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.statusAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Nullable EntityType enum attribute, reached through setType and getType. It is null on a new
     * instance.
     */
    public static final QueryAttribute<RouteWorkspace2, EntityType> type = new AttributeBuilder<RouteWorkspace2, EntityType>("type", EntityType.class).setProperty(new Property<RouteWorkspace2, EntityType>() {
        @Override // app.tracking.PropertyAccessor
        public EntityType get(RouteWorkspace2 instance) {
            return instance.typeValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, EntityType value) {
            instance.typeValue = value;
        }
    }).setPropertyName("getType").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.typeAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.typeAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Non-nullable int in adherenceValue, 0 on a new instance. Two method pairs share it:
     * getSequence/setSequence use primitives and getAdherence/setAdherence use Integer. Writing
     * through one pair changes what the other returns, so for example setSequence(3) makes
     * getAdherence() return 3.
     */
    public static final NumericAttribute<RouteWorkspace2, Integer> adherence = new AttributeBuilder<RouteWorkspace2, Integer>("adherence", Integer.TYPE).setProperty(new IntProperty<RouteWorkspace2>() {
        @Override // app.tracking.PropertyAccessor
        public Integer get(RouteWorkspace2 instance) {
            return Integer.valueOf(instance.adherenceValue);
        }

        @Override // app.tracking.IntAccessor
        public int getInt(RouteWorkspace2 instance) {
            return instance.adherenceValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Integer value) {
            // Unboxes with intValue, so a null Integer reaching this accessor throws instead of
            // being stored.
            instance.adherenceValue = value.intValue();
        }

        @Override // app.tracking.IntAccessor
        public void setInt(RouteWorkspace2 instance, int value) {
            instance.adherenceValue = value;
        }
    }).setPropertyName("getAdherence").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.adherenceAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.adherenceAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

    /**
     * Nullable string. setLabel writes it, and both getLabel and getParentId read it.
     */
    public static final StringAttribute<RouteWorkspace2, String> parentId = new AttributeBuilder<RouteWorkspace2, String>("parentId", String.class).setProperty(new Property<RouteWorkspace2, String>() {
        @Override // app.tracking.PropertyAccessor
        public String get(RouteWorkspace2 instance) {
            return instance.parentIdValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, String value) {
            instance.parentIdValue = value;
        }
    }).setPropertyName("getParentId").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.parentIdAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.parentIdAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Nullable string. setNote writes it, and both getNote and getRouteId read it.
     */
    public static final StringAttribute<RouteWorkspace2, String> routeId = new AttributeBuilder<RouteWorkspace2, String>("routeId", String.class).setProperty(new Property<RouteWorkspace2, String>() {
        @Override // app.tracking.PropertyAccessor
        public String get(RouteWorkspace2 instance) {
            return instance.routeIdValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, String value) {
            instance.routeIdValue = value;
        }
    }).setPropertyName("getRouteId").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.routeIdAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.routeIdAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Nullable string shared by two method pairs. setCode and setQuizId both write it, and getCode
     * and getQuizId both read it, so either name sees the other's last write.
     */
    public static final StringAttribute<RouteWorkspace2, String> quizId = new AttributeBuilder<RouteWorkspace2, String>("quizId", String.class).setProperty(new Property<RouteWorkspace2, String>() {
        @Override // app.tracking.PropertyAccessor
        public String get(RouteWorkspace2 instance) {
            return instance.quizIdValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, String value) {
            instance.quizIdValue = value;
        }
    }).setPropertyName("getQuizId").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.quizIdAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.quizIdAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Nullable string reached through getDescription and setDescription.
     */
    public static final StringAttribute<RouteWorkspace2, String> checklistId = new AttributeBuilder<RouteWorkspace2, String>("checklistId", String.class).setProperty(new Property<RouteWorkspace2, String>() {
        @Override // app.tracking.PropertyAccessor
        public String get(RouteWorkspace2 instance) {
            return instance.checklistIdValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, String value) {
            instance.checklistIdValue = value;
        }
    }).setPropertyName("getChecklistId").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.checklistIdAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.checklistIdAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Nullable string reached through getTitle and setTitle.
     */
    public static final StringAttribute<RouteWorkspace2, String> externalId = new AttributeBuilder<RouteWorkspace2, String>("externalId", String.class).setProperty(new Property<RouteWorkspace2, String>() {
        @Override // app.tracking.PropertyAccessor
        public String get(RouteWorkspace2 instance) {
            return instance.externalIdValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, String value) {
            instance.externalIdValue = value;
        }
    }).setPropertyName("getExternalId").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.externalIdAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.externalIdAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Nullable RollMode enum reached through getAssignee and setAssignee.
     */
    public static final QueryAttribute<RouteWorkspace2, RollMode> quizType = new AttributeBuilder<RouteWorkspace2, RollMode>("quizType", RollMode.class).setProperty(new Property<RouteWorkspace2, RollMode>() {
        @Override // app.tracking.PropertyAccessor
        public RollMode get(RouteWorkspace2 instance) {
            return instance.quizTypeValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, RollMode value) {
            instance.quizTypeValue = value;
        }
    }).setPropertyName("getQuizType").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.quizTypeAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.quizTypeAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Non-nullable int, 0 on a new instance, reached through getDurationMinutes and
     * setDurationMinutes.
     */
    public static final NumericAttribute<RouteWorkspace2, Integer> currentIndex = new AttributeBuilder<RouteWorkspace2, Integer>("currentIndex", Integer.TYPE).setProperty(new IntProperty<RouteWorkspace2>() {
        @Override // app.tracking.PropertyAccessor
        public Integer get(RouteWorkspace2 instance) {
            return Integer.valueOf(instance.currentIndexValue);
        }

        @Override // app.tracking.IntAccessor
        public int getInt(RouteWorkspace2 instance) {
            return instance.currentIndexValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Integer value) {
            instance.currentIndexValue = value.intValue();
        }

        @Override // app.tracking.IntAccessor
        public void setInt(RouteWorkspace2 instance, int value) {
            instance.currentIndexValue = value;
        }
    }).setPropertyName("getCurrentIndex").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.currentIndexAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.currentIndexAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

    /**
     * Non-nullable int, 0 on a new instance, reached through getPriority and setPriority.
     */
    public static final NumericAttribute<RouteWorkspace2, Integer> currentCounter = new AttributeBuilder<RouteWorkspace2, Integer>("currentCounter", Integer.TYPE).setProperty(new IntProperty<RouteWorkspace2>() {
        @Override // app.tracking.PropertyAccessor
        public Integer get(RouteWorkspace2 instance) {
            return Integer.valueOf(instance.currentCounterValue);
        }

        @Override // app.tracking.IntAccessor
        public int getInt(RouteWorkspace2 instance) {
            return instance.currentCounterValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Integer value) {
            instance.currentCounterValue = value.intValue();
        }

        @Override // app.tracking.IntAccessor
        public void setInt(RouteWorkspace2 instance, int value) {
            instance.currentCounterValue = value;
        }
    }).setPropertyName("getCurrentCounter").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.currentCounterAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.currentCounterAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

    /**
     * Non-nullable int, 0 on a new instance, reached through getOrder and setOrder.
     */
    public static final NumericAttribute<RouteWorkspace2, Integer> qtdRolls = new AttributeBuilder<RouteWorkspace2, Integer>("qtdRolls", Integer.TYPE).setProperty(new IntProperty<RouteWorkspace2>() {
        @Override // app.tracking.PropertyAccessor
        public Integer get(RouteWorkspace2 instance) {
            return Integer.valueOf(instance.qtdRollsValue);
        }

        @Override // app.tracking.IntAccessor
        public int getInt(RouteWorkspace2 instance) {
            return instance.qtdRollsValue;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, Integer value) {
            instance.qtdRollsValue = value.intValue();
        }

        @Override // app.tracking.IntAccessor
        public void setInt(RouteWorkspace2 instance, int value) {
            instance.qtdRollsValue = value;
        }
    }).setPropertyName("getQtdRolls").setPropertyState(new Property<RouteWorkspace2, PropertyState>() {
        @Override // app.tracking.PropertyAccessor
        public PropertyState get(RouteWorkspace2 instance) {
            return instance.qtdRollsAttr;
        }

        @Override // app.tracking.PropertyAccessor
        public void set(RouteWorkspace2 instance, PropertyState value) {
            instance.qtdRollsAttr = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

    /**
     * Type metadata registered under the name "RouteWorkspace" with RouteWorkspace as its base
     * type. It lists all twenty attributes declared above and adds currentQuestionKey as an
     * expression. An attribute left out of this chain is unknown to the type. The declaration must
     * stay below the attributes, because Java rejects a static initializer that reads a later
     * static field by simple name. It is cacheable and mutable.
     */
    public static final Type<RouteWorkspace2> entityType = new TypeBuilder<RouteWorkspace2>(RouteWorkspace2.class, "RouteWorkspace").setBaseType(RouteWorkspace.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RouteWorkspace2>() {
        @Override // db.EntityFactory
        public RouteWorkspace2 get() {
            // Factory for fresh instances. Constructing one also builds that instance's proxy from
            // entityType.
            return new RouteWorkspace2();
        }
    }).setProxyProvider(new Function<RouteWorkspace2, EntityProxy<RouteWorkspace2>>() {
        @Override // db.EntityStateFunction
        public EntityProxy<RouteWorkspace2> apply(RouteWorkspace2 entity) {
            // Returns the instance's own proxy, so the framework and the public methods work on
            // one state object per entity.
            return entity.entityState;
        }
    }).addAttribute(currentIndex).addAttribute(serverId).addAttribute(routeId).addAttribute(updated).addAttribute(currentQuestion).addAttribute(quizType).addAttribute(currentCounter).addAttribute(adherence).addAttribute(qtdRolls).addAttribute(name).addAttribute(parentId).addAttribute(created).addAttribute(status).addAttribute(checklistId).addAttribute(quizId).addAttribute(externalId).addAttribute(ID).addAttribute(sync).addAttribute(type).addAttribute(removed).addExpression(currentQuestionKey).build();
    /**
     * Each attribute has a value field and a PropertyState field. Within this class only the
     * accessor objects above read or write them.
     */
    private Survey currentQuestionRef;
    private PropertyState currentQuestionAttr;
    /**
     * Primitive, so an entity without an assigned key reports 0 from getId.
     */
    private long identifierValue;
    private PropertyState identifierAttr;
    private String serverIdValue;
    private PropertyState serverIdAttr;
    private Date createdValue;
    private PropertyState createdAttr;
    private Date updatedValue;
    private PropertyState updatedAttr;
    /**
     * Primitive booleans and ints here are why those attributes are non-nullable: the field has no
     * null state to hold.
     */
    private boolean removedValue;
    private PropertyState removedAttr;
    private boolean syncValue;
    private PropertyState syncAttr;
    private String nameValue;
    private PropertyState nameAttr;
    private Status statusValue;
    private PropertyState statusAttr;
    private EntityType typeValue;
    private PropertyState typeAttr;
    private int adherenceValue;
    private PropertyState adherenceAttr;
    private String parentIdValue;
    private PropertyState parentIdAttr;
    private String routeIdValue;
    private PropertyState routeIdAttr;
    private String quizIdValue;
    private PropertyState quizIdAttr;
    private String checklistIdValue;
    private PropertyState checklistIdAttr;
    private String externalIdValue;
    private PropertyState externalIdAttr;
    private RollMode quizTypeValue;
    private PropertyState quizTypeAttr;
    private int currentIndexValue;
    private PropertyState currentIndexAttr;
    private int currentCounterValue;
    private PropertyState currentCounterAttr;
    private int qtdRollsValue;
    private PropertyState qtdRollsAttr;
    /**
     * Built per instance from the static entityType, which already exists because class
     * initialization finishes before any constructor runs. Because the field is final, every
     * method of an instance works through the same proxy.
     */
    private final transient EntityProxy<RouteWorkspace2> entityState = new EntityProxy<>(this, entityType);

    @Override // app.answer.RouteWorkspace
    public int getSequence() {
        // Reads adherence, the same value getAdherence returns boxed, and unboxes it with
        // intValue.
        return this.entityState.get(adherence).intValue();
    }

    @Override // app.answer.RouteWorkspace
    public void setType(EntityType type2) {
        this.entityState.set(type, type2);
    }

    @Override // app.answer.RouteWorkspace
    public String getDescription() {
        // Description maps to the checklistId attribute.
        return this.entityState.get(checklistId);
    }

    @Override // app.answer.RouteWorkspace
    public void setDescription(String description) {
        this.entityState.set(checklistId, description);
    }

    @Override // app.answer.RouteWorkspace
    public void setActive(boolean active) {
        // Stores into removed, the attribute isActive reads.
        this.entityState.set(removed, Boolean.valueOf(active));
    }

    @Override // app.answer.RouteWorkspace
    public String getCode() {
        // Code maps to quizId, the same attribute getQuizId reads.
        return this.entityState.get(quizId);
    }

    @Override // app.answer.RouteWorkspace
    public void setSequence(int sequence) {
        this.entityState.set(adherence, Integer.valueOf(sequence));
    }

    @Override // app.answer.RouteWorkspace
    public void setCreatedAt(Date createdAt) {
        this.entityState.set(created, createdAt);
    }

    @Override // app.answer.RouteWorkspace
    public void setDeleted(boolean deleted) {
        // Stores into sync, which isDeleted reads back.
        this.entityState.set(sync, Boolean.valueOf(deleted));
    }

    @Override // app.answer.RouteWorkspace
    public String getNote() {
        // Note maps to routeId, the same attribute getRouteId returns.
        return this.entityState.get(routeId);
    }

    @Override // app.answer.RouteWorkspace
    public String getServerId() {
        return this.entityState.get(serverId);
    }

    @Override // app.answer.RouteWorkspace
    public void setUpdatedAt(Date updatedAt) {
        this.entityState.set(updated, updatedAt);
    }

    @Override // app.answer.RouteWorkspace
    public int getOrder() {
        // Order maps to the qtdRolls attribute.
        return this.entityState.get(qtdRolls).intValue();
    }

    @Override // app.answer.RouteWorkspace
    public void setStage(Survey stage) {
        // Stage is the currentQuestion relation, so whatever this stores is subject to that
        // relation's cascade settings.
        this.entityState.set(currentQuestion, stage);
    }

    @Override // app.answer.RouteWorkspace
    public void setName(String name2) {
        // Writes serverId, not name. setName9 is the setter behind getName.
        this.entityState.set(serverId, name2);
    }

    @Override // app.answer.RouteWorkspace
    public void setCode(String code) {
        this.entityState.set(quizId, code);
    }

    @Override // app.answer.RouteWorkspace
    public void setStatus(Status status2) {
        // Stores the status enum, and null is accepted because the attribute is nullable.
        this.entityState.set(status, status2);
    }

    @Override // app.answer.RouteWorkspace
    public void setOrder(int order) {
        this.entityState.set(qtdRolls, Integer.valueOf(order));
    }

    @Override // app.answer.RouteWorkspace
    public void setNote(String note) {
        this.entityState.set(routeId, note);
    }

    @Override // app.answer.RouteWorkspace
    public void setLabel(String label) {
        // Label maps to parentId, which getParentId also returns.
        this.entityState.set(parentId, label);
    }

    @Override // app.answer.RouteWorkspace
    public Survey getStage() {
        return this.entityState.get(currentQuestion);
    }

    @Override // app.answer.RouteWorkspace
    public void setPriority(int priority) {
        // Priority maps to currentCounter.
        this.entityState.set(currentCounter, Integer.valueOf(priority));
    }

    @Override // app.answer.RouteWorkspace
    public boolean isActive() {
        return this.entityState.get(removed).booleanValue();
    }

    @Override // app.answer.RouteWorkspace
    public long getId() {
        // Unboxes the key from the proxy. The result is 0 before the database has assigned one.
        return this.entityState.get(ID).longValue();
    }

    public boolean equals(Object obj) {
        // Two instances are equal exactly when their proxies are equal. hashCode below uses the
        // same proxy, so the two agree.
        return (obj instanceof RouteWorkspace2) && ((RouteWorkspace2) obj).entityState.equals(this.entityState);
    }

    @Override // app.answer.RouteWorkspace
    public Date getUpdatedAt() {
        return this.entityState.get(updated);
    }

    @Override // app.answer.RouteWorkspace
    public void setQuizId(String quizId2) {
        this.entityState.set(quizId, quizId2);
    }

    @Override // app.answer.RouteWorkspace
    public String getName() {
        return this.entityState.get(name);
    }

    @Override // app.answer.RouteWorkspace
    public EntityType getType() {
        return this.entityState.get(type);
    }

    @Override // app.answer.RouteWorkspace
    public String getTitle() {
        // Title maps to externalId.
        return this.entityState.get(externalId);
    }

    public int hashCode() {
        return this.entityState.hashCode();
    }

    @Override // app.answer.RouteWorkspace
    public void setTitle(String title) {
        this.entityState.set(externalId, title);
    }

    @Override // app.answer.RouteWorkspace
    public int getPriority() {
        return this.entityState.get(currentCounter).intValue();
    }

    @Override // app.answer.RouteWorkspace
    public int getDurationMinutes() {
        // Duration maps to currentIndex, an int that reads 0 until set.
        return this.entityState.get(currentIndex).intValue();
    }

    @Override // app.answer.RouteWorkspace
    public void setDurationMinutes(int durationMinutes) {
        this.entityState.set(currentIndex, Integer.valueOf(durationMinutes));
    }

    @Override // app.answer.RouteWorkspace
    public RollMode getAssignee() {
        // Assignee maps to the RollMode quizType attribute.
        return this.entityState.get(quizType);
    }

    @Override // app.answer.RouteWorkspace
    public void setAssignee(RollMode assignee) {
        this.entityState.set(quizType, assignee);
    }

    @Override // app.answer.RouteWorkspace
    public String getLabel() {
        return this.entityState.get(parentId);
    }

    public String toString() {
        // Lets the proxy render the entity, so the output reflects the proxy's view of the
        // attributes.
        return this.entityState.toString();
    }

    @Override // app.answer.RouteWorkspace
    public Status getStatus() {
        return this.entityState.get(status);
    }

    @Override
    public void setName9(String value) {
        // Writes the name attribute, the value getName returns.
        entityState.set(name, value);
    }

    @Override
    public boolean isDeleted() {
        // Auto-unboxes the Boolean the proxy returns for sync.
        return entityState.get(sync);
    }

    @Override
    public Date getCreatedAt() {
        return entityState.get(created);
    }

    @Override
    public String getRouteId() {
        // Reads the same routeId value that getNote returns.
        return entityState.get(routeId);
    }

    @Override
    public String getParentId() {
        // Reads the same parentId value that getLabel returns.
        return entityState.get(parentId);
    }

    @Override
    public String getQuizId() {
        return entityState.get(quizId);
    }

    @Override
    public Integer getAdherence() {
        // Returns adherence boxed. An unset value reads 0 because the backing field is a primitive
        // int.
        return entityState.get(adherence);
    }

    @Override
    public void setAdherence(Integer value) {
        // Writes the attribute that setSequence also writes. Since it is backed by an int, it has
        // no null state.
        entityState.set(adherence, value);
    }
}
