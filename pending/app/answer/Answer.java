package app.answer;

import java.util.Date;
import java.util.List;

import db.EntityFactory;
import db.EntityStateFunction;
import orm.meta.Attribute;
import orm.meta.EntityType;
import meta.ListAttributeBuilder;
import orm.meta.ReadableAttribute;
import orm.meta.TypedAttribute;
import orm.meta.WritableAttribute;
import solutions.dynamox.predict.sensitive.FailureType;
import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.IntAccessor;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;

/**
 * Persistent answer entity; every attribute value is read and written through its state proxy.
 */
public class Answer implements Unit {

    @Override
    public void setSubtitle(String subtitle) {
        stateProxy.set(Answer.criticality, subtitle);
    }

    @Override
    public String getSubtitle() {
        return stateProxy.get(Answer.otherNote);
    }

    @Override
    public String getHint() {
        return stateProxy.get(Answer.measurementUnit);
    }

    @Override
    public void setHint(String hintText) {
        stateProxy.set(Answer.routeWorkspaceId, hintText);
    }

    /**
     * getUpdated and setUpdated both use answeredAt. getUpdatedAt and setUpdatedAt use the
     * separate updated attribute, so the two pairs hold different values.
     */
    @Override
    public Date getUpdated() {
        return stateProxy.get(Answer.answeredAt);
    }

    @Override
    public void setUpdated(Date date) {
        stateProxy.set(Answer.answeredAt, date);
    }

    @Override
    public String getCode() {
        return stateProxy.get(Answer.checkListId);
    }

    @Override
    public void setCode(String noteText) {
        stateProxy.set(Answer.note, noteText);
    }

    /**
     * Writes serverId, the attribute that getServerId returns.
     */
    @Override
    public void setName(String name) {
        stateProxy.set(Answer.serverId, name);
    }

    @Override
    public String getServerId() {
        return stateProxy.get(Answer.serverId);
    }

    @Override
    public void setDeleted(boolean z) {
        stateProxy.set(Answer.sync, z);
    }

    @Override
    public List<Attachment> getAttachments() {
        return stateProxy.get(Answer.assets);
    }

    @Override
    public void setOrder(int i) {
        stateProxy.set(Answer.roll, i);
    }

    /**
     * Unboxes with longValue(), so a null from the proxy would throw NullPointerException. The
     * backing field is a primitive long, which is 0 until something writes it.
     */
    @Override
    public long getId() {
        return stateProxy.get(Answer.id).longValue();
    }

    /**
     * Shares the sync attribute with setDeleted, so the two round-trip. The Boolean is unboxed, so
     * a null from the proxy would throw NullPointerException.
     */
    @Override
    public boolean isDeleted() {
        return stateProxy.get(Answer.sync).booleanValue();
    }

    /**
     * Shares the roll attribute with setOrder. intValue() throws NullPointerException if the proxy
     * yields null; the primitive backing field starts at 0.
     */
    @Override
    public int getOrder() {
        return stateProxy.get(Answer.roll).intValue();
    }

    /**
     * Shares the locked attribute with setFinished and is unboxed the same way as isDeleted.
     */
    @Override
    public boolean isFinished() {
        return stateProxy.get(Answer.locked).booleanValue();
    }

    /**
     * Equality is delegated entirely to stateProxy, and hashCode below uses the same object. The
     * equals/hashCode contract therefore holds as long as EntityProxy keeps its own pair
     * consistent. Any subclass instance passes the instanceof check.
     */
    @Override
    public boolean equals(Object rhs) {
        return rhs instanceof Answer && ((Answer) rhs).stateProxy.equals(stateProxy);
    }

    @Override
    public void setFinished(boolean z) {
        stateProxy.set(Answer.locked, z);
    }

    @Override
    public void setOtherNote(String str) {
        stateProxy.set(Answer.otherNote, str);
    }

    /**
     * getCreated and setCreated both use startedAt. setCreatedAt writes the separate created
     * attribute.
     */
    @Override
    public Date getCreated() {
        return stateProxy.get(Answer.startedAt);
    }

    /**
     * Must stay in step with equals, since both look only at stateProxy.
     */
    @Override
    public int hashCode() {
        return stateProxy.hashCode();
    }

    /**
     * Shares the removed attribute with setActive, so setActive(true) reads back as true here. It
     * is unboxed like isDeleted.
     */
    @Override
    public boolean isActive() {
        return stateProxy.get(Answer.removed).booleanValue();
    }

    @Override
    public FailureType getSlug() {
        return stateProxy.get(Answer.rollerFailureMode);
    }

    @Override
    public void setCreated(Date date) {
        stateProxy.set(Answer.startedAt, date);
    }

    @Override
    public String getLabel() {
        return stateProxy.get(Answer.quizId);
    }

    @Override
    public void setCreatedAt(Date date) {
        stateProxy.set(Answer.created, date);
    }

    @Override
    public void setAnswer(String str) {
        stateProxy.set(Answer.checkListId, str);
    }

    @Override
    public String getContent() {
        return stateProxy.get(Answer.note);
    }

    @Override
    public void setLabel(String str) {
        stateProxy.set(Answer.measurementUnit, str);
    }

    @Override
    public String getNote() {
        return stateProxy.get(Answer.alternativeId);
    }

    @Override
    public void setSummaryText(String str) {
        stateProxy.set(Answer.alternativeId, str);
    }

    /**
     * setScore and getScore share measurementValue. The boxed Double lets null be stored.
     */
    @Override
    public void setScore(Double d2) {
        stateProxy.set(Answer.measurementValue, d2);
    }

    @Override
    public void setContent(String str) {
        stateProxy.set(Answer.questionId, str);
    }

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

    @Override
    public String getKind() {
        return stateProxy.get(Answer.questionId);
    }

    @Override
    public String getName() {
        return stateProxy.get(Answer.routeWorkspaceId);
    }

    @Override
    public void setMaxScore(Double d2) {
        stateProxy.set(Answer.longitude, d2);
    }

    @Override
    public String getSummary() {
        return stateProxy.get(Answer.criticality);
    }

    @Override
    public String toString() {
        return stateProxy.toString();
    }

    @Override
    public void setRouteServerId(String str) {
        stateProxy.set(Answer.routeServerId, str);
    }

    /**
     * Writes rollerFailureMode, the attribute that getSlug reads.
     */
    @Override
    public void setSlugDetail(FailureType slug) {
        stateProxy.set(Answer.rollerFailureMode, slug);
    }

    /**
     * getMinScore and setMinScore share latitude, and getMaxScore and setMaxScore share longitude.
     * Both are boxed Double, so null can be stored and returned.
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
     * Every attribute constant is assigned in the static block below and is null until that block
     * reaches it. Code that runs earlier in class initialization must not read them.
     */
    public static final EntityType<Answer> answerType;
    public static final ReadableAttribute<Answer, Long> id;
    public static final WritableAttribute<Answer, String> note;
    public static final WritableAttribute<Answer, String> inspectorId;
    public static final WritableAttribute<Answer, String> checkListId;
    public static final WritableAttribute<Answer, String> criticality;
    public static final ReadableAttribute<Answer, Double> latitude;
    public static final ReadableAttribute<Answer, Double> longitude;
    public static final ReadableAttribute<Answer, Date> startedAt;
    public static final WritableAttribute<Answer, String> measurementUnit;
    public static final ReadableAttribute<Answer, Date> answeredAt;
    public static final WritableAttribute<Answer, String> routeWorkspaceId;
    public static final WritableAttribute<Answer, String> routeServerId;
    public static final WritableAttribute<Answer, String> alternativeId;
    public static final WritableAttribute<Answer, String> quizId;
    public static final ReadableAttribute<Answer, Double> measurementValue;
    public static final WritableAttribute<Answer, String> questionId;
    public static final WritableAttribute<Answer, String> otherNote;
    public static final Attribute<Answer, List<Attachment>> assets;
    public static final ReadableAttribute<Answer, Date> updated;
    public static final WritableAttribute<Answer, String> serverId;
    public static final ReadableAttribute<Answer, Date> created;
    public static final TypedAttribute<Answer, Boolean> sync;
    public static final TypedAttribute<Answer, Boolean> removed;
    public static final ReadableAttribute<Answer, Integer> roll;
    public static final TypedAttribute<Answer, FailureType> rollerFailureMode;
    public static final TypedAttribute<Answer, Boolean> locked;

    // Each attribute binds a value accessor and a field-state accessor, then all are registered on the entity type.
    static {
        // id alone is passed N0(true) and L0(true), and it shares U0(true) only with assets. In
        // this block each chain ends to match the field's declared type: F0 for ReadableAttribute
        // fields, G0 for WritableAttribute fields, and E0 for TypedAttribute and Attribute fields.
        // Keep that pairing if a field's declared type changes. The boxed set() unboxes, so
        // passing a null Long throws NullPointerException.
        id = new io.requery.meta.a_2<>("id", Long.TYPE).R0(new LongAccessor<Answer>() {
            @Override
            public long readLong(Answer answer) {
                return answer.idValue;
            }

            @Override
            public void writeLong(Answer answer, long i) {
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
        }).S0("getId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.idMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.idMeta = fieldState;
            }
        }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();
        note = new io.requery.meta.a_2<>("note", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.noteText;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.noteText = str;
            }
        }).S0("getNote").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.noteMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.noteMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        inspectorId = new io.requery.meta.a_2<>("inspectorId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.inspectorIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.inspectorIdValue = str;
            }
        }).S0("getInspectorId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.inspectorIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.inspectorIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        checkListId = new io.requery.meta.a_2<>("checkListId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.checkListIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.checkListIdValue = str;
            }
        }).S0("getCheckListId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.checkListIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.checkListIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        criticality = new io.requery.meta.a_2<>("criticality", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.criticalityValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.criticalityValue = str;
            }
        }).S0("getCriticality").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.criticalityMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.criticalityMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        latitude = new io.requery.meta.a_2<>("latitude", Double.class).R0(new PropertyAccessor<Answer, Double>() {
            @Override
            public Double get(Answer answer) {
                return answer.latitudeValue;
            }

            @Override
            public void set(Answer answer, Double d2) {
                answer.latitudeValue = d2;
            }
        }).S0("getLatitude").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.latitudeMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.latitudeMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        longitude = new io.requery.meta.a_2<>("longitude", Double.class).R0(new PropertyAccessor<Answer, Double>() {
            @Override
            public Double get(Answer answer) {
                return answer.longitudeValue;
            }

            @Override
            public void set(Answer answer, Double d2) {
                answer.longitudeValue = d2;
            }
        }).S0("getLongitude").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.longitudeMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.longitudeMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        startedAt = new io.requery.meta.a_2<>("startedAt", Date.class).R0(new PropertyAccessor<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.startedAtDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.startedAtDate = date;
            }
        }).S0("getStartedAt").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.startedAtMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.startedAtMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        measurementUnit = new io.requery.meta.a_2<>("measurementUnit", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.measurementUnitValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.measurementUnitValue = str;
            }
        }).S0("getMeasurementUnit").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.measurementUnitMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.measurementUnitMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        answeredAt = new io.requery.meta.a_2<>("answeredAt", Date.class).R0(new PropertyAccessor<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.answeredAtDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.answeredAtDate = date;
            }
        }).S0("getAnsweredAt").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.answeredAtMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.answeredAtMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        routeWorkspaceId = new io.requery.meta.a_2<>("routeWorkspaceId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.routeWorkspaceIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.routeWorkspaceIdValue = str;
            }
        }).S0("getRouteWorkspaceId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.routeWorkspaceIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.routeWorkspaceIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        routeServerId = new io.requery.meta.a_2<>("routeServerId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.routeServerIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.routeServerIdValue = str;
            }
        }).S0("getRouteServerId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.routeServerIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.routeServerIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        alternativeId = new io.requery.meta.a_2<>("alternativeId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.alternativeIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.alternativeIdValue = str;
            }
        }).S0("getAlternativeId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.alternativeIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.alternativeIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        quizId = new io.requery.meta.a_2<>("quizId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.quizIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.quizIdValue = str;
            }
        }).S0("getQuizId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.quizIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.quizIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        measurementValue = new io.requery.meta.a_2<>("measurementValue", Double.class).R0(new PropertyAccessor<Answer, Double>() {
            @Override
            public Double get(Answer answer) {
                return answer.measurementNumber;
            }

            @Override
            public void set(Answer answer, Double d2) {
                answer.measurementNumber = d2;
            }
        }).S0("getMeasurementValue").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.measurementValueMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.measurementValueMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        questionId = new io.requery.meta.a_2<>("questionId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.questionIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.questionIdValue = str;
            }
        }).S0("getQuestionId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.questionIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.questionIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        otherNote = new io.requery.meta.a_2<>("otherNote", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.otherNoteText;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.otherNoteText = str;
            }
        }).S0("getOtherNote").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.otherNoteMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.otherNoteMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        // Built with both the List class and the Attachment element class, and mapped ONE_TO_MANY.
        // The factory defers reading AssetEntity.answer until get() is called. Reading that field
        // directly here would initialize AssetEntity in the middle of Answer's own static
        // initialization.
        assets = new ListAttributeBuilder<>("assets", List.class, Attachment.class).R0(new PropertyAccessor<Answer, List<Attachment>>() {
            @Override
            public List<Attachment> get(Answer answer) {
                return answer.assetList;
            }

            @Override
            public void set(Answer answer, List<Attachment> list) {
                answer.assetList = list;
            }
        }).S0("getAssets").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.assetsMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.assetsMeta = fieldState;
            }
        }).L0(false).U0(true).O0(false).Q0(true).X0(false).I0(io.requery.a_2.SAVE).H0(io.requery.meta.d_2.ONE_TO_MANY).P0(new EntityFactory<Attribute>() {
            @Override
            public Attribute get() {
                return AssetEntity.answer;
            }
        }).E0();
        updated = new io.requery.meta.a_2<>("updated", Date.class).R0(new PropertyAccessor<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.updatedDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.updatedDate = date;
            }
        }).S0("getUpdated").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.updatedMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.updatedMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        serverId = new io.requery.meta.a_2<>("serverId", String.class).R0(new PropertyAccessor<Answer, String>() {
            @Override
            public String get(Answer answer) {
                return answer.serverIdValue;
            }

            @Override
            public void set(Answer answer, String str) {
                answer.serverIdValue = str;
            }
        }).S0("getServerId").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.serverIdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.serverIdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        created = new io.requery.meta.a_2<>("created", Date.class).R0(new PropertyAccessor<Answer, Date>() {
            @Override
            public Date get(Answer answer) {
                return answer.createdDate;
            }

            @Override
            public void set(Answer answer, Date date) {
                answer.createdDate = date;
            }
        }).S0("getCreated").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.createdMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.createdMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        // id, sync, removed, roll and locked are the primitive-typed attributes, and they are
        // exactly the ones passed Q0(false); every boxed or reference attribute gets Q0(true). The
        // boxed set() here unboxes, so a null Boolean throws NullPointerException.
        sync = new io.requery.meta.a_2<>("sync", Boolean.TYPE).R0(new BooleanAccessor<Answer>() {
            @Override
            public boolean readBoolean(Answer answer) {
                return answer.syncFlag;
            }

            @Override
            public void writeBoolean(Answer answer, boolean z) {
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
        }).S0("isSync").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.syncMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.syncMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        removed = new io.requery.meta.a_2<>("removed", Boolean.TYPE).R0(new BooleanAccessor<Answer>() {
            @Override
            public boolean readBoolean(Answer answer) {
                return answer.removedFlag;
            }

            @Override
            public void writeBoolean(Answer answer, boolean z) {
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
        }).S0("isRemoved").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.removedMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.removedMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // The boxed set() unboxes the Integer, so null throws NullPointerException. Until then,
        // readInt sees the default 0.
        roll = new io.requery.meta.a_2<>("roll", Integer.TYPE).R0(new IntAccessor<Answer>() {
            @Override
            public int readInt(Answer answer) {
                return answer.rollValue;
            }

            @Override
            public void writeInt(Answer answer, int i) {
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
        }).S0("getRoll").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.rollMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.rollMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();
        rollerFailureMode = new io.requery.meta.a_2<>("rollerFailureMode", FailureType.class).R0(new PropertyAccessor<Answer, FailureType>() {
            @Override
            public FailureType get(Answer answer) {
                return answer.rollerFailureModeValue;
            }

            @Override
            public void set(Answer answer, FailureType failureType) {
                answer.rollerFailureModeValue = failureType;
            }
        }).S0("getRollerFailureMode").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.rollerFailureModeMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.rollerFailureModeMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
        locked = new io.requery.meta.a_2<>("locked", Boolean.TYPE).R0(new BooleanAccessor<Answer>() {
            @Override
            public boolean readBoolean(Answer answer) {
                return answer.lockedFlag;
            }

            @Override
            public void writeBoolean(Answer answer, boolean z) {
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
        }).S0("isLocked").T0(new PropertyAccessor<Answer, FieldState>() {
            @Override
            public FieldState get(Answer answer) {
                return answer.lockedMeta;
            }

            @Override
            public void set(Answer answer, FieldState fieldState) {
                answer.lockedMeta = fieldState;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // Must come after every attribute assignment, because each .a(...) registers the
        // attribute's current value; moving it up would register nulls. All 26 attributes are
        // listed, including inspectorId, which no Unit method touches. A new attribute needs its
        // own .a(...) here. The factory relies on the implicit no-arg constructor. The state
        // function hands back the instance's own stateProxy, the same object that equals and
        // hashCode use.
        answerType = new io.requery.meta.l_2<>(Answer.class, "Answer").g(Unit.class).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<Answer>() {
            @Override
            public Answer get() {
                return new Answer();
            }
        }).l(new EntityStateFunction<Answer, EntityProxy<Answer>>() {
            @Override
            public EntityProxy<Answer> apply(Answer answer) {
                return answer.stateProxy;
            }
        }).a(serverId).a(answeredAt).a(longitude).a(updated).a(inspectorId).a(created).a(routeWorkspaceId).a(measurementValue).a(quizId).a(note).a(questionId).a(id).a(checkListId).a(roll).a(removed).a(assets).a(startedAt).a(locked).a(rollerFailureMode).a(alternativeId).a(otherNote).a(criticality).a(measurementUnit).a(sync).a(routeServerId).a(latitude).f();
    }

    /**
     * The value fields are read and written only by the accessors in the static block. Every
     * instance method goes through stateProxy instead.
     */
    private String otherNoteText;
    private List<Attachment> assetList;
    private long idValue;
    private String serverIdValue;
    private Date createdDate;
    private Date updatedDate;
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
     * Each FieldState field pairs with one value field and is reached only through its field-state
     * accessor in the static block. Renaming one means updating the matching anonymous accessor.
     */
    private FieldState otherNoteMeta;
    private FieldState assetsMeta;
    private FieldState idMeta;
    private FieldState serverIdMeta;
    private FieldState createdMeta;
    private FieldState updatedMeta;
    private FieldState removedMeta;
    private FieldState syncMeta;
    private FieldState checkListIdMeta;
    private FieldState quizIdMeta;
    private FieldState noteMeta;
    private FieldState inspectorIdMeta;
    private FieldState criticalityMeta;
    private FieldState questionIdMeta;
    private FieldState alternativeIdMeta;
    private FieldState latitudeMeta;
    private FieldState longitudeMeta;
    private FieldState startedAtMeta;
    private FieldState answeredAtMeta;
    private FieldState routeServerIdMeta;
    private FieldState routeWorkspaceIdMeta;
    private FieldState rollMeta;
    private FieldState rollerFailureModeMeta;
    private FieldState measurementUnitMeta;
    private FieldState measurementValueMeta;
    private FieldState lockedMeta;
    /**
     * Initialized per instance, after the static block has run, so answerType is already set when
     * the proxy is built. transient keeps it out of Java serialization. final gives each instance
     * a single proxy for its lifetime, which equals, hashCode and toString all depend on.
     */
    private final transient EntityProxy<Answer> stateProxy = new EntityProxy<>(this, answerType);
}
