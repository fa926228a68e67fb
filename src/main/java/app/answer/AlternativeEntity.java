/*
 * Backs the Alternative interface with a requery entity: each persisted value sits in a private
 * field, but the interface methods read and write it only through an EntityProxy. The static block
 * builds one descriptor per persisted property. Each descriptor pairs a Property that touches the
 * value field with one that touches a PropertyState field. The block then assembles the
 * descriptors into the Type that requery uses to create instances and to build queries. Each
 * instance makes its proxy from that Type, so the static block has to finish before the first
 * object exists, which class initialization ensures.
 */
package app.answer;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.TypeBuilder;

import io.requery.meta.Attribute;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import java.util.Date;
import java.util.List;

import app.model.ReadingType;
import solutions.dynamox.predict.sensitive.RollPosition;

/**
 * No constructor is declared, so the implicit no-argument one is what the Type's factory calls;
 * any added constructor must keep a no-argument form.
 */
public class AlternativeEntity implements Alternative {

    /**
     * Raw Long view of the question key column. It is registered with addExpression rather than
     * addAttribute, so a query can test the key without a Survey object: questionKey.eq(7L)
     * matches alternatives whose question column holds 7.
     */
    public static final QueryExpression<Long> questionKey;
    /**
     * Object side of the same "question" column: the value is the Survey held in questionValue,
     * not its key.
     */
    public static final QueryAttribute<AlternativeEntity, Survey> question;
    public static final QueryAttribute<AlternativeEntity, FindingSource> criticalityMode;
    public static final QueryAttribute<AlternativeEntity, Criticality> criticality;
    /**
     * Survey rows listed under this alternative, backed by questionList; the descriptor further
     * down marks this side read-only.
     */
    public static final Attribute<AlternativeEntity, List<Survey>> questions;
    /**
     * Primary key descriptor; being numeric, it supports comparison predicates in queries.
     */
    public static final NumericAttribute<AlternativeEntity, Long> id;
    public static final StringAttribute<AlternativeEntity, String> serverId;
    public static final NumericAttribute<AlternativeEntity, Date> created;
    public static final NumericAttribute<AlternativeEntity, Date> updated;
    public static final QueryAttribute<AlternativeEntity, Boolean> removed;
    public static final QueryAttribute<AlternativeEntity, Boolean> sync;
    public static final StringAttribute<AlternativeEntity, String> title;
    public static final StringAttribute<AlternativeEntity, String> description;
    public static final StringAttribute<AlternativeEntity, String> alert;
    public static final NumericAttribute<AlternativeEntity, Integer> sort;
    public static final StringAttribute<AlternativeEntity, String> quizId;
    public static final QueryAttribute<AlternativeEntity, String[]> units;
    public static final QueryAttribute<AlternativeEntity, ReadingType> type;
    public static final QueryAttribute<AlternativeEntity, Boolean> other;
    public static final QueryAttribute<AlternativeEntity, RollPosition> slug;
    /**
     * Built last in the static block. The instance initializer reads it, so any object created
     * before that point would get a proxy with a null type.
     */
    public static final Type<AlternativeEntity> $TYPE;

    /** $TYPE under the name the schema uses. */
    public static final Type<AlternativeEntity> entityType;

    static {
        // Foreign key column pointing at the owning question
        AttributeBuilder<AlternativeEntity, Long> question$;
        // Question.ID is read inside get(), so Question's static fields are touched only
        // when the supplier is called, not while this initializer runs.
        question$ = new AttributeBuilder<AlternativeEntity, Long>("question", long.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Question.class).setReferencedAttribute(new io.requery.util.function.Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Question.ID;
            }
        });
        // This descriptor has no Property: it defines the Long foreign key column only, and never
        // reads or writes a field of the entity.
        AttributeBuilder<AlternativeEntity, Long> keyBuilder = question$;
        // CASCADE goes to both setDeleteAction and setUpdateAction here. The Survey descriptor below repeats the same pair,
        // so change both descriptors together.
        io.requery.ReferentialAction cascade = io.requery.ReferentialAction.CASCADE;
        // ReferentialAction ends up in the column definition, so the database removes or rewrites
        // alternative rows when the referenced question row is deleted or its key changes,
        // whatever requery does.
        AttributeBuilder<AlternativeEntity, Long> keyPartialActions = keyBuilder.setDeleteAction(cascade);
        AttributeBuilder<AlternativeEntity, Long> keyWithActions = keyPartialActions.setUpdateAction(cascade);
        AttributeBuilder<AlternativeEntity, Long> keyBeforeCascade = keyWithActions;
        // One-element SAVE array, the same as the Survey descriptor's, so the two views of the
        // column cascade alike.
        io.requery.CascadeAction[] keyCascadeActions = new io.requery.CascadeAction[1];
        keyCascadeActions[0] = io.requery.CascadeAction.SAVE;
        AttributeBuilder<AlternativeEntity, Long> keyWithCascade = keyBeforeCascade.setCascadeAction(keyCascadeActions);
        AttributeBuilder<AlternativeEntity, Long> keyWithMapping = keyWithCascade;
        // Question.ALTERNATIVES is supplied lazily, in the same way as ID above.
        keyWithMapping = keyWithMapping.setMappedAttribute(new io.requery.util.function.Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Question.ALTERNATIVES;
            }
        });
        // The key view ends here as a plain expression; it reaches the Type through addExpression
        // at the end of the block.
        questionKey = keyWithMapping.build();
        AttributeBuilder<AlternativeEntity, Survey> questionAttribute$;
        // Same column name as questionKey but typed Survey; the Property pair below gives the
        // proxy access to questionValue and questionAttr.
        questionAttribute$ = new AttributeBuilder<AlternativeEntity, Survey>("question", Survey.class).setProperty(new Property<AlternativeEntity, Survey>() {
            @Override
            public Survey get(AlternativeEntity entity) {
                // Like every Property pair in this block, these read or write the private field
                // directly with no checks; the proxy calls them whenever a value moves in or out.
                return entity.questionValue;
            }

            @Override
            public void set(AlternativeEntity entity, Survey value) {
                entity.questionValue = value;
            }
        }).setPropertyName("getQuestion").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                // The state half of each pair lets requery record, per attribute, whether the
                // value was loaded, changed or still has to be fetched.
                return entity.questionAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.questionAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Question.class).setReferencedAttribute(new io.requery.util.function.Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Question.ID;
            }
        });
        // The cascade chain repeats the key view's settings so both descriptors of the question
        // column agree; only this one has cardinality and field access.
        AttributeBuilder<AlternativeEntity, Survey> questionRefBuilder = questionAttribute$;
        io.requery.ReferentialAction questionCascade = io.requery.ReferentialAction.CASCADE;
        AttributeBuilder<AlternativeEntity, Survey> questionPartialActions = questionRefBuilder.setDeleteAction(questionCascade);
        AttributeBuilder<AlternativeEntity, Survey> questionWithActions = questionPartialActions.setUpdateAction(questionCascade);
        AttributeBuilder<AlternativeEntity, Survey> questionBeforeCascade = questionWithActions;
        // SAVE only: saving an alternative through requery also saves its referenced question, but
        // deleting an alternative never deletes the question through requery.
        io.requery.CascadeAction[] questionCascadeActions = new io.requery.CascadeAction[1];
        questionCascadeActions[0] = io.requery.CascadeAction.SAVE;
        AttributeBuilder<AlternativeEntity, Survey> questionWithCascade = questionBeforeCascade.setCascadeAction(questionCascadeActions);
        // MANY_TO_ONE: many alternatives may point at one question, with the inverse side given by
        // the mapped attribute set next.
        questionWithCascade = questionWithCascade.setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE);
        AttributeBuilder<AlternativeEntity, Survey> questionWithMapping = questionWithCascade;
        questionWithMapping = questionWithMapping.setMappedAttribute(new io.requery.util.function.Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Question.ALTERNATIVES;
            }
        });
        question = questionWithMapping.build();
        // Plain nullable column with a value Property, a state Property and a build call; the
        // descriptors for criticality, serverId and the others below follow the same pattern.
        AttributeBuilder<AlternativeEntity, FindingSource> criticalityMode$;
        criticalityMode$ = new AttributeBuilder<AlternativeEntity, FindingSource>("criticalityMode", FindingSource.class).setProperty(new Property<AlternativeEntity, FindingSource>() {
            @Override
            public FindingSource get(AlternativeEntity entity) {
                return entity.criticalityModeValue;
            }

            @Override
            public void set(AlternativeEntity entity, FindingSource value) {
                entity.criticalityModeValue = value;
            }
        }).setPropertyName("getCriticalityMode").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.criticalityModeAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.criticalityModeAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // Nullable, so getCriticalityMode returns null until the value is set or loaded.
        criticalityMode = criticalityMode$.build();
        AttributeBuilder<AlternativeEntity, Criticality> criticality$;
        criticality$ = new AttributeBuilder<AlternativeEntity, Criticality>("criticality", Criticality.class).setProperty(new Property<AlternativeEntity, Criticality>() {
            @Override
            public Criticality get(AlternativeEntity entity) {
                return entity.criticalityValue;
            }

            @Override
            public void set(AlternativeEntity entity, Criticality value) {
                entity.criticalityValue = value;
            }
        }).setPropertyName("getCriticality").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.criticalityAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.criticalityAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // Also nullable, so a new entity reports a null criticality.
        criticality = criticality$.build();
        AttributeBuilder<AlternativeEntity, List<Survey>> questions$;
        // ListAttributeBuilder gets List as the container class and Survey as the element class,
        // since the generic type alone is erased at runtime.
        questions$ = new ListAttributeBuilder<AlternativeEntity, List<Survey>, Survey>("questions", List.class, Survey.class).setProperty(new Property<AlternativeEntity, List<Survey>>() {
            @Override
            public List<Survey> get(AlternativeEntity entity) {
                return entity.questionList;
            }

            @Override
            public void set(AlternativeEntity entity, List<Survey> list) {
                entity.questionList = list;
            }
        }).setPropertyName("getQuestions").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.questionsAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.questionsAttr = value;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false);
        // setReadOnly(true) above means requery does not write this list as a column of this row;
        // the rows are linked from the Survey side.
        AttributeBuilder<AlternativeEntity, List<Survey>> questionsBuilder = questions$;
        // SAVE and DELETE: saving an alternative through requery saves the Surveys in its list,
        // and deleting it deletes them as well. The question attribute cascades SAVE only.
        io.requery.CascadeAction[] questionsCascadeActions = new io.requery.CascadeAction[2];
        questionsCascadeActions[0] = io.requery.CascadeAction.SAVE;
        questionsCascadeActions[1] = io.requery.CascadeAction.DELETE;
        AttributeBuilder<AlternativeEntity, List<Survey>> questionsWithCascade = questionsBuilder.setCascadeAction(questionsCascadeActions);
        // ONE_TO_MANY, mapped by Question.PARENT_ID: the list holds the Survey rows whose
        // PARENT_ID refers to this alternative.
        questionsWithCascade = questionsWithCascade.setCardinality(io.requery.meta.Cardinality.ONE_TO_MANY);
        AttributeBuilder<AlternativeEntity, List<Survey>> questionsWithMapping = questionsWithCascade;
        questionsWithMapping = questionsWithMapping.setMappedAttribute(new io.requery.util.function.Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Question.PARENT_ID;
            }
        });
        questions = questionsWithMapping.build();
        AttributeBuilder<AlternativeEntity, Long> id$;
        // LongProperty adds getLong and setLong so the proxy can move the key without boxing; both
        // forms use the same primitive idValue.
        id$ = new AttributeBuilder<AlternativeEntity, Long>("id", long.class).setProperty(new LongProperty<AlternativeEntity>() {
            @Override
            public Long get(AlternativeEntity entity) {
                return entity.idValue;
            }

            @Override
            public long getLong(AlternativeEntity entity) {
                return entity.idValue;
            }

            @Override
            public void set(AlternativeEntity entity, Long value) {
                entity.idValue = value;
            }

            @Override
            public void setLong(AlternativeEntity entity, long value) {
                entity.idValue = value;
            }
        }).setPropertyName("getId").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.idAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.idAttr = value;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false);
        // Key, generated, read-only and not nullable: the database assigns the id on insert, no
        // setter exists for it, and idValue stays 0 until then.
        id = id$.buildNumeric();
        AttributeBuilder<AlternativeEntity, String> serverId$;
        serverId$ = new AttributeBuilder<AlternativeEntity, String>("serverId", String.class).setProperty(new Property<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.serverIdValue;
            }

            @Override
            public void set(AlternativeEntity entity, String value) {
                entity.serverIdValue = value;
            }
        }).setPropertyName("getServerId").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.serverIdAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.serverIdAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // buildString gives a StringAttribute, which adds text predicates such as like to queries
        // on serverId.
        serverId = serverId$.buildString();
        AttributeBuilder<AlternativeEntity, Date> created$;
        created$ = new AttributeBuilder<AlternativeEntity, Date>("created", Date.class).setProperty(new Property<AlternativeEntity, Date>() {
            @Override
            public Date get(AlternativeEntity entity) {
                return entity.createdValue;
            }

            @Override
            public void set(AlternativeEntity entity, Date value) {
                entity.createdValue = value;
            }
        }).setPropertyName("getCreated").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.createdAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.createdAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // buildNumeric on a Date gives comparison predicates, so a query can select rows created
        // after a given time.
        created = created$.buildNumeric();
        AttributeBuilder<AlternativeEntity, Date> updated$;
        updated$ = new AttributeBuilder<AlternativeEntity, Date>("updated", Date.class).setProperty(new Property<AlternativeEntity, Date>() {
            @Override
            public Date get(AlternativeEntity entity) {
                return entity.updatedValue;
            }

            @Override
            public void set(AlternativeEntity entity, Date value) {
                entity.updatedValue = value;
            }
        }).setPropertyName("getUpdated").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.updatedAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.updatedAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        updated = updated$.buildNumeric();
        AttributeBuilder<AlternativeEntity, Boolean> removed$;
        // boolean.class with a BooleanProperty, marked not nullable below: the column has no null,
        // and an unset flag is false from the field default.
        removed$ = new AttributeBuilder<AlternativeEntity, Boolean>("removed", boolean.class).setProperty(new BooleanProperty<AlternativeEntity>() {
            @Override
            public Boolean get(AlternativeEntity entity) {
                return entity.removedValue;
            }

            @Override
            public boolean getBoolean(AlternativeEntity entity) {
                return entity.removedValue;
            }

            @Override
            public void set(AlternativeEntity entity, Boolean value) {
                entity.removedValue = value;
            }

            @Override
            public void setBoolean(AlternativeEntity entity, boolean value) {
                entity.removedValue = value;
            }
        }).setPropertyName("isRemoved").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.removedAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.removedAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false);
        // build() rather than a numeric or string variant, so queries on this flag get only the
        // general predicates such as eq.
        removed = removed$.build();
        AttributeBuilder<AlternativeEntity, Boolean> sync$;
        sync$ = new AttributeBuilder<AlternativeEntity, Boolean>("sync", boolean.class).setProperty(new BooleanProperty<AlternativeEntity>() {
            @Override
            public Boolean get(AlternativeEntity entity) {
                return entity.syncValue;
            }

            @Override
            public boolean getBoolean(AlternativeEntity entity) {
                return entity.syncValue;
            }

            @Override
            public void set(AlternativeEntity entity, Boolean value) {
                entity.syncValue = value;
            }

            @Override
            public void setBoolean(AlternativeEntity entity, boolean value) {
                entity.syncValue = value;
            }
        }).setPropertyName("isSync").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.syncAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.syncAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false);
        // Same shape as removed: primitive, not nullable, false until set.
        sync = sync$.build();
        AttributeBuilder<AlternativeEntity, String> title$;
        title$ = new AttributeBuilder<AlternativeEntity, String>("title", String.class).setProperty(new Property<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.titleValue;
            }

            @Override
            public void set(AlternativeEntity entity, String value) {
                entity.titleValue = value;
            }
        }).setPropertyName("getTitle").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.titleAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.titleAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // Title is a nullable text column, so getTitle returns null for a new entity.
        title = title$.buildString();
        AttributeBuilder<AlternativeEntity, String> description$;
        description$ = new AttributeBuilder<AlternativeEntity, String>("description", String.class).setProperty(new Property<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.descriptionValue;
            }

            @Override
            public void set(AlternativeEntity entity, String value) {
                entity.descriptionValue = value;
            }
        }).setPropertyName("getDescription").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.descriptionAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.descriptionAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        description = description$.buildString();
        AttributeBuilder<AlternativeEntity, String> alert$;
        alert$ = new AttributeBuilder<AlternativeEntity, String>("alert", String.class).setProperty(new Property<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.alertValue;
            }

            @Override
            public void set(AlternativeEntity entity, String value) {
                entity.alertValue = value;
            }
        }).setPropertyName("getAlert").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.alertAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.alertAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        alert = alert$.buildString();
        AttributeBuilder<AlternativeEntity, Integer> sort$;
        // int.class and not nullable: sortValue defaults to 0, so a new alternative sorts at 0
        // until setSort is called.
        sort$ = new AttributeBuilder<AlternativeEntity, Integer>("sort", int.class).setProperty(new IntProperty<AlternativeEntity>() {
            @Override
            public Integer get(AlternativeEntity entity) {
                return entity.sortValue;
            }

            @Override
            public int getInt(AlternativeEntity entity) {
                return entity.sortValue;
            }

            @Override
            public void set(AlternativeEntity entity, Integer value) {
                entity.sortValue = value;
            }

            @Override
            public void setInt(AlternativeEntity entity, int value) {
                entity.sortValue = value;
            }
        }).setPropertyName("getSort").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.sortAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.sortAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false);
        // buildNumeric lets queries compare on the position, for example sort.greaterThan(0).
        sort = sort$.buildNumeric();
        AttributeBuilder<AlternativeEntity, String> quizId$;
        quizId$ = new AttributeBuilder<AlternativeEntity, String>("quizId", String.class).setProperty(new Property<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.quizIdValue;
            }

            @Override
            public void set(AlternativeEntity entity, String value) {
                entity.quizIdValue = value;
            }
        }).setPropertyName("getQuizId").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.quizIdAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.quizIdAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        quizId = quizId$.buildString();
        AttributeBuilder<AlternativeEntity, String[]> units$;
        // The array type is given as String[].class; the descriptor is built with build(), because
        // a String[] is not a String.
        units$ = new AttributeBuilder<AlternativeEntity, String[]>("units", String[].class).setProperty(new Property<AlternativeEntity, String[]>() {
            @Override
            public String[] get(AlternativeEntity entity) {
                return entity.unitsValue;
            }

            @Override
            public void set(AlternativeEntity entity, String[] value) {
                entity.unitsValue = value;
            }
        }).setPropertyName("getUnits").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.unitsAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.unitsAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        units = units$.build();
        AttributeBuilder<AlternativeEntity, ReadingType> type$;
        type$ = new AttributeBuilder<AlternativeEntity, ReadingType>("type", ReadingType.class).setProperty(new Property<AlternativeEntity, ReadingType>() {
            @Override
            public ReadingType get(AlternativeEntity entity) {
                return entity.typeValue;
            }

            @Override
            public void set(AlternativeEntity entity, ReadingType value) {
                entity.typeValue = value;
            }
        }).setPropertyName("getType").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.typeAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.typeAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // Nullable ReadingType, so getType returns null until the value is set or loaded.
        type = type$.build();
        AttributeBuilder<AlternativeEntity, Boolean> other$;
        // Same pattern as removed: a primitive flag, not nullable, false by default.
        other$ = new AttributeBuilder<AlternativeEntity, Boolean>("other", boolean.class).setProperty(new BooleanProperty<AlternativeEntity>() {
            @Override
            public Boolean get(AlternativeEntity entity) {
                return entity.otherValue;
            }

            @Override
            public boolean getBoolean(AlternativeEntity entity) {
                return entity.otherValue;
            }

            @Override
            public void set(AlternativeEntity entity, Boolean value) {
                entity.otherValue = value;
            }

            @Override
            public void setBoolean(AlternativeEntity entity, boolean value) {
                entity.otherValue = value;
            }
        }).setPropertyName("isOther").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.otherAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.otherAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false);
        other = other$.build();
        AttributeBuilder<AlternativeEntity, RollPosition> slug$;
        slug$ = new AttributeBuilder<AlternativeEntity, RollPosition>("slug", RollPosition.class).setProperty(new Property<AlternativeEntity, RollPosition>() {
            @Override
            public RollPosition get(AlternativeEntity entity) {
                return entity.slugValue;
            }

            @Override
            public void set(AlternativeEntity entity, RollPosition value) {
                entity.slugValue = value;
            }
        }).setPropertyName("getSlug").setPropertyState(new Property<AlternativeEntity, PropertyState>() {
            @Override
            public PropertyState get(AlternativeEntity entity) {
                return entity.slugAttr;
            }

            @Override
            public void set(AlternativeEntity entity, PropertyState value) {
                entity.slugAttr = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // Nullable RollPosition behind getSlug and setSlug.
        slug = slug$.build();
        TypeBuilder<AlternativeEntity> typeBuilder;
        // Registered as "Alternative" with the interface as base type. It is cacheable, mutable
        // and stateful, so each instance keeps its own proxy and requery may serve instances from
        // its entity cache.
        typeBuilder = new TypeBuilder<AlternativeEntity>(AlternativeEntity.class, "Alternative").setBaseType(Alternative.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<AlternativeEntity>() {
            @Override
            public AlternativeEntity get() {
                // Called by requery whenever it needs a new instance, for example when it reads a
                // row; each call runs the instance initializer, so each object gets its own proxy.
                return new AlternativeEntity();
            }
        }).setProxyProvider(new Function<AlternativeEntity, EntityProxy<AlternativeEntity>>() {
            @Override
            public EntityProxy<AlternativeEntity> apply(AlternativeEntity alternativeEntity) {
                // Gives requery the proxy held by an instance; entityProxy is final and is set
                // during construction, so this does not return null for a built object.
                return alternativeEntity.entityProxy;
            }
        }).addAttribute(serverId).addAttribute(updated).addAttribute(alert).addAttribute(slug).addAttribute(question).addAttribute(questions).addAttribute(other).addAttribute(created).addAttribute(criticality).addAttribute(quizId).addAttribute(description).addAttribute(sort).addAttribute(criticalityMode).addAttribute(title).addAttribute(id).addAttribute(sync).addAttribute(units).addAttribute(type).addAttribute(removed).addExpression(questionKey);
        // A single built Type goes into both $TYPE and entityType, so the two names refer to the
        // same object.
        Type<AlternativeEntity> builtType = typeBuilder.build();
        $TYPE = builtType;
        entityType = builtType;
    }

    /**
     * Raw storage, read and written only by the Property accessors in the static block; none of
     * the methods below reads these fields directly.
     */
    private Survey questionValue;
    private FindingSource criticalityModeValue;
    private Criticality criticalityValue;
    private List<Survey> questionList;
    private long idValue;
    private String serverIdValue;
    private Date createdValue;
    private Date updatedValue;
    private boolean removedValue;
    private boolean syncValue;
    private String titleValue;
    private String descriptionValue;
    private String alertValue;
    private int sortValue;
    private String quizIdValue;
    private String[] unitsValue;
    private ReadingType typeValue;
    private boolean otherValue;
    private RollPosition slugValue;
    /**
     * One PropertyState per attribute, kept apart from the values so requery can track each
     * attribute's load and change state.
     */
    private PropertyState questionAttr;
    private PropertyState criticalityModeAttr;
    private PropertyState criticalityAttr;
    private PropertyState questionsAttr;
    private PropertyState idAttr;
    private PropertyState serverIdAttr;
    private PropertyState createdAttr;
    private PropertyState updatedAttr;
    private PropertyState removedAttr;
    private PropertyState syncAttr;
    private PropertyState titleAttr;
    private PropertyState descriptionAttr;
    private PropertyState alertAttr;
    private PropertyState sortAttr;
    private PropertyState quizIdAttr;
    private PropertyState unitsAttr;
    private PropertyState typeAttr;
    private PropertyState otherAttr;
    private PropertyState slugAttr;
    /**
     * Final, so each object keeps one proxy for its whole life; transient, so Java serialization
     * skips it.
     */
    private final transient EntityProxy<AlternativeEntity> entityProxy;
    {
        // Runs before any constructor body. $TYPE is already built because the static block
        // finished before the first instance is created.
        entityProxy = new EntityProxy<AlternativeEntity>(this, $TYPE);
    }

    @Override
    public void setCriticality(Criticality paramtype) {
        // Every setter has this form: the proxy writes through the attribute's Property and
        // updates that attribute's state, and requery uses that state to decide what to write on
        // the next update.
        entityProxy.set(criticality, paramtype);
    }

    @Override
    public void setType(ReadingType paramType) {
        entityProxy.set(type, paramType);
    }

    @Override
    public int getSort() {
        // Unboxes the Integer from the proxy; the sort Property boxes the primitive sortValue, so
        // the value it supplies is never null.
        return entityProxy.get(sort);
    }

    @Override
    public void setActive(boolean paramboolean) {
        entityProxy.set(removed, paramboolean);
    }

    @Override
    public RollPosition getSlug() {
        // Returns null when no slug was set or loaded, since the column is nullable.
        return entityProxy.get(slug);
    }

    @Override
    public void setCreatedAt(Date paramDate) {
        entityProxy.set(created, paramDate);
    }

    @Override
    public void setDeleted(boolean paramboolean) {
        entityProxy.set(sync, paramboolean);
    }

    @Override
    public String getServerId() {
        return entityProxy.get(serverId);
    }

    @Override
    public void setUpdatedAt(Date paramDate) {
        entityProxy.set(updated, paramDate);
    }

    @Override
    public void setServerId(String paramString) {
        // setName writes the same serverId attribute, so a value set through either method is what
        // getServerId returns.
        entityProxy.set(serverId, paramString);
    }

    @Override
    public String[] getUnits() {
        return entityProxy.get(units);
    }

    @Override
    public void setSort(int paramint) {
        entityProxy.set(sort, paramint);
    }

    @Override
    public boolean isOther() {
        // Unboxes the Boolean from the other Property, which wraps the primitive otherValue, so it
        // cannot be null.
        return entityProxy.get(other);
    }

    @Override
    public boolean isActive() {
        return entityProxy.get(removed);
    }

    @Override
    public void setOther(boolean paramBoolean) {
        entityProxy.set(other, paramBoolean);
    }

    @Override
    public FindingSource getCriticalityMode() {
        // this.criticalityMode names the static descriptor; no parameter shadows it here.
        return entityProxy.get(this.criticalityMode);
    }

    @Override
    public void setDescription(String paramString) {
        entityProxy.set(description, paramString);
    }

    @Override
    public boolean equals(Object obj) {
        // Two objects are equal only when both are AlternativeEntity instances whose proxies
        // compare equal; any other Alternative implementation is never equal.
        return obj instanceof AlternativeEntity && ((AlternativeEntity)obj).entityProxy.equals(this.entityProxy);
    }

    @Override
    public Date getUpdatedAt() {
        return entityProxy.get(updated);
    }

    @Override
    public void setQuizId(String paramString) {
        entityProxy.set(quizId, paramString);
    }

    @Override
    public String getTitle() {
        return entityProxy.get(title);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals, so equal objects give equal hash codes.
        return entityProxy.hashCode();
    }

    @Override
    public Criticality getCriticality() {
        return entityProxy.get(criticality);
    }

    @Override
    public void setSlug(RollPosition paramRollPosition) {
        entityProxy.set(slug, paramRollPosition);
    }

    @Override
    public void setCriticalityMode(FindingSource criticalityMode) {
        // The parameter shadows the static descriptor, so this.criticalityMode is needed to pass
        // the descriptor; without it the call would get the parameter value as its first argument
        // and fail to compile.
        entityProxy.set(this.criticalityMode, criticalityMode);
    }

    @Override
    public void setTitle(String paramString) {
        entityProxy.set(title, paramString);
    }

    @Override
    public void setAlert(String paramString) {
        entityProxy.set(alert, paramString);
    }

    @Override
    public void setUnits(String[] strings) {
        entityProxy.set(units, strings);
    }

    @Override
    public String toString() {
        // The text comes from the proxy, not from the fields listed here.
        return entityProxy.toString();
    }

    @Override
    public void setQuestion(Survey question) {
        // Same shadowing as setCriticalityMode: this.question selects the static Survey
        // descriptor, not the parameter.
        entityProxy.set(this.question, question);
    }

    @Override
    public Date getCreatedAt() {
        return entityProxy.get(created);
    }

    @Override
    public long getId() {
        // Unboxes the Long from the id Property; before the first insert this is 0, the primitive
        // default.
        return entityProxy.get(id);
    }

    @Override
    public String getName() {
        return entityProxy.get(serverId);
    }

    @Override
    public boolean isDeleted() {
        return entityProxy.get(sync);
    }

    @Override
    public void setName(String value) {
        entityProxy.set(serverId, value);
    }

    @Override
    public ReadingType getType() {
        return entityProxy.get(type);
    }

    @Override
    public Survey getQuestion() {
        // Returns the Survey object held through the question attribute, not the raw key that
        // questionKey exposes.
        return entityProxy.get(question);
    }

    @Override
    public String getDescription() {
        // Nullable text, so this may return null.
        return entityProxy.get(description);
    }
}
