/*
 * Defines a persistent entity for one answer record, built on the requery library. Static
 * attribute descriptors describe each stored column, and every public getter and setter goes
 * through a per-instance EntityProxy instead of touching the backing fields directly. The static
 * block builds each attribute from two accessors, one for the field value and one for its
 * PropertyState, and then registers them all on answerType. The factory and proxy provider on
 * answerType let the library create instances and reach their proxies. Many methods required by
 * Unit share one attribute, so a write through one name changes what another name reads.
 */
package app.answer;

import io.requery.CascadeAction;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;

import java.util.Date;
import java.util.List;

import io.requery.util.function.Supplier;
import io.requery.meta.Attribute;
import io.requery.meta.Type;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import solutions.dynamox.predict.sensitive.FailureType;

/**
 * Persistent answer entity; every attribute value is read and written through its state proxy.
 */
public class Answer implements Unit {

    /**
     * Writes the otherNote attribute, the same one written by setOtherNote and setDescription.
     * Whichever of the three runs last decides what getSubtitle and getOtherNote return.
     */
    @Override
    public void setSubtitle(String subtitle) {
        stateProxy.set(Answer.otherNote, subtitle);
    }

    /**
     * Reads otherNote through the proxy, so it returns the same value as getOtherNote.
     */
    @Override
    public String getSubtitle() {
        return stateProxy.get(Answer.otherNote);
    }

    /**
     * The hint pair reads and writes the measurementUnit attribute. No other accessor in this
     * class exposes that attribute.
     */
    @Override
    public String getHint() {
        return stateProxy.get(Answer.measurementUnit);
    }

    @Override
    public void setHint(String hintText) {
        stateProxy.set(Answer.measurementUnit, hintText);
    }

    /**
     * getUpdated and setUpdated use answeredAt, the same attribute as getAnsweredAt and
     * setAnsweredAt. They do not use the separate updated attribute, which getUpdatedAt and
     * setUpdatedAt handle.
     */
    @Override
    public Date getUpdated() {
        return stateProxy.get(Answer.answeredAt);
    }

    @Override
    public void setUpdated(Date date) {
        stateProxy.set(Answer.answeredAt, date);
    }

    /**
     * getCode and setCode share the checkListId attribute with getCheckListId and setCheckListId.
     */
    @Override
    public String getCode() {
        return stateProxy.get(Answer.checkListId);
    }

    @Override
    public void setCode(String noteText) {
        stateProxy.set(Answer.checkListId, noteText);
    }

    /**
     * Writes serverId, so getName and getServerId both return this value. setServerId writes the
     * same attribute.
     */
    @Override
    public void setName(String name) {
        stateProxy.set(Answer.serverId, name);
    }

    @Override
    public String getServerId() {
        return stateProxy.get(Answer.serverId);
    }

    /**
     * setDeleted and isDeleted both go through the sync attribute, a non-nullable primitive
     * boolean.
     */
    @Override
    public void setDeleted(boolean z) {
        stateProxy.set(Answer.sync, z);
    }

    /**
     * Returns the same assets list as getAssets. The list attribute is one-to-many and has no
     * setter in this class.
     */
    @Override
    public List<Attachment> getAttachments() {
        return stateProxy.get(Answer.assets);
    }

    /**
     * Stores the order in the roll attribute, a primitive int. getOrder unboxes the value read
     * back through the proxy.
     */
    @Override
    public void setOrder(int i) {
        stateProxy.set(Answer.roll, i);
    }

    /**
     * The id attribute is a non-nullable primitive long that is marked generated and read-only.
     * The proxy's boxed Long is unboxed here, and this class has no id setter.
     */
    @Override
    public long getId() {
        return stateProxy.get(Answer.id).longValue();
    }

    /**
     * Reads sync and unboxes it; setDeleted writes the same attribute.
     */
    @Override
    public boolean isDeleted() {
        return stateProxy.get(Answer.sync).booleanValue();
    }

    @Override
    public int getOrder() {
        return stateProxy.get(Answer.roll).intValue();
    }

    /**
     * isFinished reads locked, the same attribute as isLocked. setFinished and setLocked both
     * write it.
     */
    @Override
    public boolean isFinished() {
        return stateProxy.get(Answer.locked).booleanValue();
    }

    /**
     * Equality depends entirely on EntityProxy.equals of the two instances' proxies. hashCode
     * below delegates to the same proxy, which keeps the equals and hashCode contract consistent.
     */
    @Override
    public boolean equals(Object rhs) {
        return rhs instanceof Answer && ((Answer) rhs).stateProxy.equals(stateProxy);
    }

    @Override
    public void setFinished(boolean z) {
        stateProxy.set(Answer.locked, z);
    }

    /**
     * Writes otherNote, the same attribute written by setSubtitle and setDescription.
     */
    @Override
    public void setOtherNote(String str) {
        stateProxy.set(Answer.otherNote, str);
    }

    /**
     * getCreated reads startedAt, not the created attribute. getCreatedAt reads created.
     */
    @Override
    public Date getCreated() {
        return stateProxy.get(Answer.startedAt);
    }

    /**
     * Delegates to the proxy for the reason given on equals.
     */
    @Override
    public int hashCode() {
        return stateProxy.hashCode();
    }

    /**
     * isActive and setActive go through the removed attribute, a non-nullable primitive boolean.
     */
    @Override
    public boolean isActive() {
        return stateProxy.get(Answer.removed).booleanValue();
    }

    /**
     * getSlug reads rollerFailureMode, the same attribute as getRollerFailureMode. setSlugDetail
     * and setRollerFailureMode both write it.
     */
    @Override
    public FailureType getSlug() {
        return stateProxy.get(Answer.rollerFailureMode);
    }

    /**
     * setCreated writes startedAt, so getCreated and getStartedAt return it. setCreatedAt writes
     * the separate created attribute instead.
     */
    @Override
    public void setCreated(Date date) {
        stateProxy.set(Answer.startedAt, date);
    }

    /**
     * The label accessors share the quizId attribute with getQuizId and setQuizId.
     */
    @Override
    public String getLabel() {
        return stateProxy.get(Answer.quizId);
    }

    @Override
    public void setCreatedAt(Date date) {
        stateProxy.set(Answer.created, date);
    }

    /**
     * setAnswer and setRouteServerId both write routeServerId, which getAnswer and
     * getRouteServerId read.
     */
    @Override
    public void setAnswer(String str) {
        stateProxy.set(Answer.routeServerId, str);
    }

    /**
     * getContent and getNote both read the note attribute, and setContent and setNote both write
     * it.
     */
    @Override
    public String getContent() {
        return stateProxy.get(Answer.note);
    }

    @Override
    public void setLabel(String str) {
        stateProxy.set(Answer.quizId, str);
    }

    @Override
    public String getNote() {
        return stateProxy.get(Answer.note);
    }

    /**
     * Writes criticality, which getSummary and getCriticality read back.
     */
    @Override
    public void setSummaryText(String str) {
        stateProxy.set(Answer.criticality, str);
    }

    /**
     * Stores into measurementValue, a nullable Double attribute, so null is accepted here and
     * getScore can return null.
     */
    @Override
    public void setScore(Double d2) {
        stateProxy.set(Answer.measurementValue, d2);
    }

    @Override
    public void setContent(String str) {
        stateProxy.set(Answer.note, str);
    }

    /**
     * getUpdatedAt and setUpdatedAt are the only accessors of the updated attribute.
     */
    @Override
    public Date getUpdatedAt() {
        return stateProxy.get(Answer.updated);
    }

    @Override
    public void setUpdatedAt(Date date) {
        stateProxy.set(Answer.updated, date);
    }

    @Override
    public void setActive(boolean isActive) {
        stateProxy.set(Answer.removed, isActive);
    }

    @Override
    public String getAnswer() {
        return stateProxy.get(Answer.routeServerId);
    }

    @Override
    public Double getScore() {
        return stateProxy.get(Answer.measurementValue);
    }

    /**
     * getKind returns the questionId attribute, the same value as getQuestionId.
     */
    @Override
    public String getKind() {
        return stateProxy.get(Answer.questionId);
    }

    @Override
    public String getName() {
        return stateProxy.get(Answer.serverId);
    }

    /**
     * setMaxScore writes longitude, so getMaxScore and getLongitude return the same value.
     */
    @Override
    public void setMaxScore(Double d2) {
        stateProxy.set(Answer.longitude, d2);
    }

    @Override
    public String getSummary() {
        return stateProxy.get(Answer.criticality);
    }

    /**
     * Delegates to the proxy, which holds the attribute values.
     */
    @Override
    public String toString() {
        return stateProxy.toString();
    }

    @Override
    public void setRouteServerId(String str) {
        stateProxy.set(Answer.routeServerId, str);
    }

    @Override
    public void setSlugDetail(FailureType slug) {
        stateProxy.set(Answer.rollerFailureMode, slug);
    }

    /**
     * The min-score pair reads and writes latitude, so getMinScore and getLatitude return the same
     * value.
     */
    @Override
    public Double getMinScore() {
        return stateProxy.get(Answer.latitude);
    }

    @Override
    public void setMinScore(Double minScore) {
        stateProxy.set(Answer.latitude, minScore);
    }

    @Override
    public Double getMaxScore() {
        return stateProxy.get(Answer.longitude);
    }

    @Override
    public void setQuizId(String str) {
        stateProxy.set(Answer.quizId, str);
    }

    /**
     * Entity descriptor built last in the static block, after every attribute it registers. Each
     * instance's stateProxy initializer reads it.
     */
    public static final Type<Answer> answerType;
    /**
     * Primary key attribute; it is generated, read-only and non-nullable.
     */
    public static final NumericAttribute<Answer, Long> id;
    public static final StringAttribute<Answer, String> note;
    public static final StringAttribute<Answer, String> inspectorId;
    public static final StringAttribute<Answer, String> checkListId;
    public static final StringAttribute<Answer, String> criticality;
    public static final NumericAttribute<Answer, Double> latitude;
    public static final NumericAttribute<Answer, Double> longitude;
    public static final NumericAttribute<Answer, Date> startedAt;
    public static final StringAttribute<Answer, String> measurementUnit;
    public static final NumericAttribute<Answer, Date> answeredAt;
    public static final StringAttribute<Answer, String> routeWorkspaceId;
    public static final StringAttribute<Answer, String> routeServerId;
    public static final StringAttribute<Answer, String> alternativeId;
    public static final StringAttribute<Answer, String> quizId;
    public static final NumericAttribute<Answer, Double> measurementValue;
    public static final StringAttribute<Answer, String> questionId;
    public static final StringAttribute<Answer, String> otherNote;
    /**
     * One-to-many attribute over Attachment elements, typed as a plain Attribute because it is
     * built with build() rather than a numeric or string variant.
     */
    public static final Attribute<Answer, List<Attachment>> assets;
    public static final NumericAttribute<Answer, Date> updated;
    public static final StringAttribute<Answer, String> serverId;
    public static final NumericAttribute<Answer, Date> created;
    /**
     * build() gives these four attributes the general QueryAttribute type, unlike buildNumeric and
     * buildString used elsewhere.
     */
    public static final QueryAttribute<Answer, Boolean> sync;
    public static final QueryAttribute<Answer, Boolean> removed;
    public static final NumericAttribute<Answer, Integer> roll;
    public static final QueryAttribute<Answer, FailureType> rollerFailureMode;
    public static final QueryAttribute<Answer, Boolean> locked;

    // Each attribute binds a value accessor and a field-state accessor, then all are registered on the entity type.
    static {
        // Long.TYPE makes this a primitive long attribute. LongProperty adds unboxed getLong and
        // setLong alongside the boxed get and set. The boxed set unboxes its argument, so passing
        // null throws NullPointerException.
        id = new AttributeBuilder<Answer, Long>("id", Long.TYPE).setProperty(new LongProperty<Answer>() {
            @Override
            public long getLong(Answer answer) {
                return answer.idValue;
            }

            @Override
            public void setLong(Answer answer, long i) {
                answer.idValue = i;
            }

            @Override
            public Long get(Answer answer) {
                return answer.idValue;
            }

            @Override
            public void set(Answer answer, Long l) {
                answer.idValue = l;
            }
        }).setPropertyName("getId").setPropertyState(new Property<Answer, PropertyState>() {
            // The state accessor keeps the proxy's PropertyState for id in idMeta. Each attribute
            // has its own Meta field, so field states never overlap.
            @Override
            public PropertyState get(Answer answer) {
                return answer.idMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.idMeta = fieldState;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Nullable String attribute backed by noteText. buildString yields a StringAttribute,
        // which supports string operations in queries.
        note = new AttributeBuilder<Answer, String>("note", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.noteText;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.noteText = str;
            }
        }).setPropertyName("getNote").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.noteMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.noteMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // inspectorId is built and registered like the other strings, but this class has no getter
        // or setter for it.
        inspectorId = new AttributeBuilder<Answer, String>("inspectorId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.inspectorIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.inspectorIdValue = str;
            }
        }).setPropertyName("getInspectorId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.inspectorIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.inspectorIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        checkListId = new AttributeBuilder<Answer, String>("checkListId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.checkListIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.checkListIdValue = str;
            }
        }).setPropertyName("getCheckListId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.checkListIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.checkListIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        criticality = new AttributeBuilder<Answer, String>("criticality", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.criticalityValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.criticalityValue = str;
            }
        }).setPropertyName("getCriticality").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.criticalityMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.criticalityMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Double.class keeps the value boxed, so null is allowed, matching setNullable(true).
        latitude = new AttributeBuilder<Answer, Double>("latitude", Double.class).setProperty(new Property<Answer, Double>() {
            @Override
            public Double get(Answer answer) {
                return answer.latitudeValue;
            }

            @Override
            public void set(Answer answer, Double d2) {
                answer.latitudeValue = d2;
            }
        }).setPropertyName("getLatitude").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.latitudeMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.latitudeMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        longitude = new AttributeBuilder<Answer, Double>("longitude", Double.class).setProperty(new Property<Answer, Double>() {
            @Override
            public Double get(Answer answer) {
                return answer.longitudeValue;
            }

            @Override
            public void set(Answer answer, Double d2) {
                answer.longitudeValue = d2;
            }
        }).setPropertyName("getLongitude").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.longitudeMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.longitudeMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // Date attributes are built with buildNumeric, so queries can compare them as ordered
        // values.
        startedAt = new AttributeBuilder<Answer, Date>("startedAt", Date.class).setProperty(new Property<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.startedAtDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.startedAtDate = date;
            }
        }).setPropertyName("getStartedAt").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.startedAtMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.startedAtMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        measurementUnit = new AttributeBuilder<Answer, String>("measurementUnit", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.measurementUnitValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.measurementUnitValue = str;
            }
        }).setPropertyName("getMeasurementUnit").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.measurementUnitMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.measurementUnitMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        answeredAt = new AttributeBuilder<Answer, Date>("answeredAt", Date.class).setProperty(new Property<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.answeredAtDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.answeredAtDate = date;
            }
        }).setPropertyName("getAnsweredAt").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.answeredAtMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.answeredAtMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        routeWorkspaceId = new AttributeBuilder<Answer, String>("routeWorkspaceId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.routeWorkspaceIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.routeWorkspaceIdValue = str;
            }
        }).setPropertyName("getRouteWorkspaceId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.routeWorkspaceIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.routeWorkspaceIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        routeServerId = new AttributeBuilder<Answer, String>("routeServerId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.routeServerIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.routeServerIdValue = str;
            }
        }).setPropertyName("getRouteServerId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.routeServerIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.routeServerIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        alternativeId = new AttributeBuilder<Answer, String>("alternativeId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.alternativeIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.alternativeIdValue = str;
            }
        }).setPropertyName("getAlternativeId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.alternativeIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.alternativeIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        quizId = new AttributeBuilder<Answer, String>("quizId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.quizIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.quizIdValue = str;
            }
        }).setPropertyName("getQuizId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.quizIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.quizIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // The measurementValue attribute is backed by the field measurementNumber, not a field
        // named after the attribute.
        measurementValue = new AttributeBuilder<Answer, Double>("measurementValue", Double.class).setProperty(new Property<Answer, Double>() {
            @Override
            public Double get(Answer answer) {
                return answer.measurementNumber;
            }

            @Override
            public void set(Answer answer, Double d2) {
                answer.measurementNumber = d2;
            }
        }).setPropertyName("getMeasurementValue").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.measurementValueMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.measurementValueMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        questionId = new AttributeBuilder<Answer, String>("questionId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.questionIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.questionIdValue = str;
            }
        }).setPropertyName("getQuestionId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.questionIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.questionIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        otherNote = new AttributeBuilder<Answer, String>("otherNote", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.otherNoteText;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.otherNoteText = str;
            }
        }).setPropertyName("getOtherNote").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.otherNoteMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.otherNoteMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // ListAttributeBuilder records both the collection type and the Attachment element type.
        // The relation is one-to-many and mapped by the attachment side. It is read-only, and
        // CascadeAction.SAVE carries saves from an answer to its attachments.
        assets = new ListAttributeBuilder<Answer, List<Attachment>, Attachment>("assets", List.class, Attachment.class).setProperty(new Property<Answer, List<Attachment>>() {
            @Override
            public List<Attachment> get(Answer answer) {
                return answer.assetList;
            }

            @Override
            public void set(Answer answer, List<Attachment> list) {
                answer.assetList = list;
            }
        }).setPropertyName("getAssets").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.assetsMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.assetsMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // The Supplier defers reading AssetEntity.ANSWER until the mapping is resolved. This
            // keeps Answer's static initializer from depending on that field being initialized
            // first.
            @Override
            public Attribute get() {
                return AssetEntity.ANSWER;
            }
        }).build();
        // Backs getUpdatedAt and setUpdatedAt; the updatedDate field holds the value.
        updated = new AttributeBuilder<Answer, Date>("updated", Date.class).setProperty(new Property<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.updatedDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.updatedDate = date;
            }
        }).setPropertyName("getUpdated").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.updatedMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.updatedMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // Backs getName, getServerId, setName and setServerId.
        serverId = new AttributeBuilder<Answer, String>("serverId", String.class).setProperty(new Property<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.serverIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.serverIdValue = str;
            }
        }).setPropertyName("getServerId").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.serverIdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.serverIdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        created = new AttributeBuilder<Answer, Date>("created", Date.class).setProperty(new Property<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.createdDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.createdDate = date;
            }
        }).setPropertyName("getCreated").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.createdMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.createdMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // Boolean.TYPE makes sync a primitive boolean and non-nullable. BooleanProperty adds
        // unboxed access, and the boxed set throws NullPointerException on null.
        sync = new AttributeBuilder<Answer, Boolean>("sync", Boolean.TYPE).setProperty(new BooleanProperty<Answer>() {
            @Override
            public boolean getBoolean(Answer answer) {
                return answer.syncFlag;
            }

            @Override
            public void setBoolean(Answer answer, boolean z) {
                answer.syncFlag = z;
            }

            @Override
            public Boolean get(Answer answer) {
                return answer.syncFlag;
            }

            @Override
            public void set(Answer answer, Boolean z) {
                answer.syncFlag = z;
            }
        }).setPropertyName("isSync").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.syncMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.syncMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Same primitive boolean layout as sync, backed by removedFlag.
        removed = new AttributeBuilder<Answer, Boolean>("removed", Boolean.TYPE).setProperty(new BooleanProperty<Answer>() {
            @Override
            public boolean getBoolean(Answer answer) {
                return answer.removedFlag;
            }

            @Override
            public void setBoolean(Answer answer, boolean z) {
                answer.removedFlag = z;
            }

            @Override
            public Boolean get(Answer answer) {
                return answer.removedFlag;
            }

            @Override
            public void set(Answer answer, Boolean z) {
                answer.removedFlag = z;
            }
        }).setPropertyName("isRemoved").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.removedMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.removedMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Integer.TYPE makes roll a primitive int, non-nullable, with a default of 0. The boxed
        // set throws NullPointerException on null.
        roll = new AttributeBuilder<Answer, Integer>("roll", Integer.TYPE).setProperty(new IntProperty<Answer>() {
            @Override
            public int getInt(Answer answer) {
                return answer.rollValue;
            }

            @Override
            public void setInt(Answer answer, int i) {
                answer.rollValue = i;
            }

            @Override
            public Integer get(Answer answer) {
                return answer.rollValue;
            }

            @Override
            public void set(Answer answer, Integer num) {
                answer.rollValue = num;
            }
        }).setPropertyName("getRoll").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.rollMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.rollMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Nullable attribute holding a FailureType, built with the general build() rather than a
        // numeric or string variant.
        rollerFailureMode = new AttributeBuilder<Answer, FailureType>("rollerFailureMode", FailureType.class).setProperty(new Property<Answer, FailureType>() {
            @Override
            public FailureType get(Answer answer) {
                return answer.rollerFailureModeValue;
            }

            @Override
            public void set(Answer answer, FailureType failureType) {
                answer.rollerFailureModeValue = failureType;
            }
        }).setPropertyName("getRollerFailureMode").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.rollerFailureModeMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.rollerFailureModeMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Same primitive boolean layout as sync, backed by lockedFlag, which defaults to false.
        locked = new AttributeBuilder<Answer, Boolean>("locked", Boolean.TYPE).setProperty(new BooleanProperty<Answer>() {
            @Override
            public boolean getBoolean(Answer answer) {
                return answer.lockedFlag;
            }

            @Override
            public void setBoolean(Answer answer, boolean z) {
                answer.lockedFlag = z;
            }

            @Override
            public Boolean get(Answer answer) {
                return answer.lockedFlag;
            }

            @Override
            public void set(Answer answer, Boolean z) {
                answer.lockedFlag = z;
            }
        }).setPropertyName("isLocked").setPropertyState(new Property<Answer, PropertyState>() {
            @Override
            public PropertyState get(Answer answer) {
                return answer.lockedMeta;
            }

            @Override
            public void set(Answer answer, PropertyState fieldState) {
                answer.lockedMeta = fieldState;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Base type Unit, cacheable and mutable. The factory lets the library create empty
        // instances, and all twenty-six attributes declared above are registered. The addAttribute
        // order differs from declaration order, and each attribute appears once.
        answerType = new TypeBuilder<>(Answer.class, "Answer").setBaseType(Unit.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<Answer>() {
            @Override
            public Answer get() {
                return new Answer();
            }
        }).setProxyProvider(new Function<Answer, EntityProxy<Answer>>() {
            // Hands the library the instance's own proxy, so library reads and writes hit the same
            // state as the public accessors.
            @Override
            public EntityProxy<Answer> apply(Answer answer) {
                return answer.stateProxy;
            }
        }).addAttribute(serverId).addAttribute(answeredAt).addAttribute(longitude).addAttribute(updated).addAttribute(inspectorId).addAttribute(created).addAttribute(routeWorkspaceId).addAttribute(measurementValue).addAttribute(quizId).addAttribute(note).addAttribute(questionId).addAttribute(id).addAttribute(checkListId).addAttribute(roll).addAttribute(removed).addAttribute(assets).addAttribute(startedAt).addAttribute(locked).addAttribute(rollerFailureMode).addAttribute(alternativeId).addAttribute(otherNote).addAttribute(criticality).addAttribute(measurementUnit).addAttribute(sync).addAttribute(routeServerId).addAttribute(latitude).build();
    }

    /**
     * Backing fields are touched only by the property accessors in the static block; the public
     * methods always go through stateProxy instead.
     */
    private String otherNoteText;
    private List<Attachment> assetList;
    /**
     * Primitive default is 0 until a value is set through the proxy or loaded.
     */
    private long idValue;
    private String serverIdValue;
    private Date createdDate;
    private Date updatedDate;
    /**
     * These boolean flags default to false until a value is set through the proxy or loaded.
     */
    private boolean removedFlag;
    private boolean syncFlag;
    private String checkListIdValue;
    private String quizIdValue;
    private String noteText;
    private String inspectorIdValue;
    private String criticalityValue;
    private String questionIdValue;
    private String alternativeIdValue;
    private Double latitudeValue;
    private Double longitudeValue;
    private Date startedAtDate;
    private Date answeredAtDate;
    private String routeServerIdValue;
    private String routeWorkspaceIdValue;
    private int rollValue;
    private FailureType rollerFailureModeValue;
    private String measurementUnitValue;
    private Double measurementNumber;
    private boolean lockedFlag;
    /**
     * Per-attribute PropertyState slots, written only through the setPropertyState accessors; they
     * stay null until the proxy assigns them.
     */
    private PropertyState otherNoteMeta;
    private PropertyState assetsMeta;
    private PropertyState idMeta;
    private PropertyState serverIdMeta;
    private PropertyState createdMeta;
    private PropertyState updatedMeta;
    private PropertyState removedMeta;
    private PropertyState syncMeta;
    private PropertyState checkListIdMeta;
    private PropertyState quizIdMeta;
    private PropertyState noteMeta;
    private PropertyState inspectorIdMeta;
    private PropertyState criticalityMeta;
    private PropertyState questionIdMeta;
    private PropertyState alternativeIdMeta;
    private PropertyState latitudeMeta;
    private PropertyState longitudeMeta;
    private PropertyState startedAtMeta;
    private PropertyState answeredAtMeta;
    private PropertyState routeServerIdMeta;
    private PropertyState routeWorkspaceIdMeta;
    private PropertyState rollMeta;
    private PropertyState rollerFailureModeMeta;
    private PropertyState measurementUnitMeta;
    private PropertyState measurementValueMeta;
    private PropertyState lockedMeta;
    /**
     * Each instance builds its proxy from itself and answerType, which static initialization has
     * already set. transient keeps the proxy out of Java serialization.
     */
    private final transient EntityProxy<Answer> stateProxy = new EntityProxy<>(this, answerType);

    /**
     * Reads the created attribute, unlike getCreated, which reads startedAt.
     */
    @Override
    public Date getCreatedAt() {
        return stateProxy.get(Answer.created);
    }

    /**
     * Writes otherNote, the attribute shared with setSubtitle and setOtherNote.
     */
    @Override
    public void setDescription(String description) {
        stateProxy.set(Answer.otherNote, description);
    }

    @Override
    public void setNote(String note) {
        stateProxy.set(Answer.note, note);
    }

    @Override
    public String getAlternativeId() {
        return stateProxy.get(Answer.alternativeId);
    }

    @Override
    public void setAlternativeId(String alternativeId) {
        stateProxy.set(Answer.alternativeId, alternativeId);
    }

    /**
     * Reads answeredAt, the same attribute as getUpdated.
     */
    @Override
    public Date getAnsweredAt() {
        return stateProxy.get(Answer.answeredAt);
    }

    @Override
    public void setAnsweredAt(Date answeredAt) {
        stateProxy.set(Answer.answeredAt, answeredAt);
    }

    /**
     * Reads startedAt, the same attribute as getCreated.
     */
    @Override
    public Date getStartedAt() {
        return stateProxy.get(Answer.startedAt);
    }

    @Override
    public void setStartedAt(Date startedAt) {
        stateProxy.set(Answer.startedAt, startedAt);
    }

    /**
     * Same list as getAttachments, read through the proxy.
     */
    @Override
    public List<Attachment> getAssets() {
        return stateProxy.get(Answer.assets);
    }

    @Override
    public String getCheckListId() {
        return stateProxy.get(Answer.checkListId);
    }

    @Override
    public void setCheckListId(String checkListId) {
        stateProxy.set(Answer.checkListId, checkListId);
    }

    @Override
    public String getCriticality() {
        return stateProxy.get(Answer.criticality);
    }

    @Override
    public void setCriticality(String criticality) {
        stateProxy.set(Answer.criticality, criticality);
    }

    @Override
    public Double getLatitude() {
        return stateProxy.get(Answer.latitude);
    }

    @Override
    public void setLatitude(Double latitude) {
        stateProxy.set(Answer.latitude, latitude);
    }

    @Override
    public Double getLongitude() {
        return stateProxy.get(Answer.longitude);
    }

    @Override
    public void setLongitude(Double longitude) {
        stateProxy.set(Answer.longitude, longitude);
    }

    /**
     * The proxy returns a Boolean that is auto-unboxed here; locked is a non-nullable primitive
     * attribute.
     */
    @Override
    public boolean isLocked() {
        return stateProxy.get(Answer.locked);
    }

    @Override
    public void setLocked(boolean locked) {
        stateProxy.set(Answer.locked, locked);
    }

    /**
     * Returns whatever setOtherNote, setSubtitle or setDescription wrote last.
     */
    @Override
    public String getOtherNote() {
        return stateProxy.get(Answer.otherNote);
    }

    @Override
    public String getQuestionId() {
        return stateProxy.get(Answer.questionId);
    }

    @Override
    public void setQuestionId(String questionId) {
        stateProxy.set(Answer.questionId, questionId);
    }

    @Override
    public String getQuizId() {
        return stateProxy.get(Answer.quizId);
    }

    /**
     * Same attribute as getSlug.
     */
    @Override
    public FailureType getRollerFailureMode() {
        return stateProxy.get(Answer.rollerFailureMode);
    }

    @Override
    public void setRollerFailureMode(FailureType rollerFailureMode) {
        stateProxy.set(Answer.rollerFailureMode, rollerFailureMode);
    }

    @Override
    public String getRouteServerId() {
        return stateProxy.get(Answer.routeServerId);
    }

    /**
     * routeWorkspaceId is reached only through this getter and setter pair.
     */
    @Override
    public String getRouteWorkspaceId() {
        return stateProxy.get(Answer.routeWorkspaceId);
    }

    @Override
    public void setRouteWorkspaceId(String routeWorkspaceId) {
        stateProxy.set(Answer.routeWorkspaceId, routeWorkspaceId);
    }

    /**
     * Writes serverId, the same attribute setName writes.
     */
    @Override
    public void setServerId(String serverId) {
        stateProxy.set(Answer.serverId, serverId);
    }
}
