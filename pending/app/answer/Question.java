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
import app.tracking.BooleanAccessor;
import app.tracking.EntityProxy;
import app.tracking.FieldState;
import app.tracking.IntAccessor;
import app.tracking.LongAccessor;
import app.tracking.PropertyAccessor;

/**
 * Persisted question entity. Every interface getter and setter goes through $proxy with one of the
 * attribute constants below. Only the anonymous accessors touch the backing fields, so writing a
 * field directly would bypass the proxy.
 */
public class Question implements QuestionModel {
    /**
     * Built in a field initialiser, which runs before the static block because it comes earlier in
     * the text. This lets ENTITY_TYPE, assigned at the end of that block, register it. Marked SAVE
     * and ONE_TO_MANY, with AlternativeEntity.question named as the other side.
     */
    public static final Attribute<Question, List<Alternative>> ALTERNATIVES = new ListAttributeBuilder<>("alternatives", List.class, Alternative.class).R0(new PropertyAccessor<Question, List<Alternative>>() {
        @Override
        public List<Alternative> get(Question question) {
            return question.alternatives;
        }

        @Override
        public void set(Question question, List<Alternative> value) {
            question.alternatives = value;
        }
    }).S0("getAlternatives").T0(new PropertyAccessor<Question, FieldState>() {
        @Override
        public FieldState get(Question question) {
            return question.alternativesAttribute;
        }

        @Override
        public void set(Question question, FieldState value) {
            question.alternativesAttribute = value;
        }
    }).L0(false).U0(true).O0(false).Q0(true).X0(false).I0(new io.requery.a_2[]{io.requery.a_2.SAVE}).H0(io.requery.meta.d_2.ONE_TO_MANY).P0(new EntityFactory<Attribute>() {
        @Override
        public Attribute get() {
            return AlternativeEntity.question;
        }
    }).E0();
    /**
     * Same shape as ALTERNATIVES, except that it holds a single RouteWorkspace, is ONE_TO_ONE and
     * passes X0(true). Its other side is RouteWorkspaceEntity.currentQuestion, again supplied
     * lazily through a factory.
     */
    public static final Attribute<Question, RouteWorkspace> CHECKLIST = new io.requery.meta.a_2<>("checklist", RouteWorkspace.class).R0(new PropertyAccessor<Question, RouteWorkspace>() {
        @Override
        public RouteWorkspace get(Question question) {
            return question.checklist;
        }

        @Override
        public void set(Question question, RouteWorkspace value) {
            question.checklist = value;
        }
    }).S0("getChecklist").T0(new PropertyAccessor<Question, FieldState>() {
        @Override
        public FieldState get(Question question) {
            return question.checklistAttribute;
        }

        @Override
        public void set(Question question, FieldState value) {
            question.checklistAttribute = value;
        }
    }).L0(false).U0(true).O0(false).Q0(true).X0(true).I0(new io.requery.a_2[]{io.requery.a_2.SAVE}).H0(io.requery.meta.d_2.ONE_TO_ONE).P0(new EntityFactory<Attribute>() {
        @Override
        public Attribute get() {
            return RouteWorkspaceEntity.currentQuestion;
        }
    }).E0();
    /**
     * Blank finals, each assigned exactly once in the static block. The compiler rejects any path
     * through that block that leaves one unset, or any read of one before its assignment.
     */
    public static final ReadableAttribute<Question, Long> ID;
    public static final WritableAttribute<Question, String> SERVER_ID;
    public static final ReadableAttribute<Question, Date> CREATED;
    public static final ReadableAttribute<Question, Date> UPDATED;
    public static final TypedAttribute<Question, Boolean> REMOVED;
    public static final TypedAttribute<Question, Boolean> SYNC;
    public static final WritableAttribute<Question, String> TITLE;
    public static final WritableAttribute<Question, String> DESCRIPTION;
    public static final TypedAttribute<Question, Boolean> IS_IMAGE_REQUIRED;
    public static final TypedAttribute<Question, Boolean> IS_AUDIO_REQUIRED;
    public static final TypedAttribute<Question, Boolean> IS_NOTE_REQUIRED;
    public static final ReadableAttribute<Question, Integer> SORT;
    public static final ReadableAttribute<Question, Integer> VERSION;
    public static final TypedAttribute<Question, Boolean> IS_ENABLE_OTHER_ALTERNATIVE;
    public static final WritableAttribute<Question, String> PARENT_ID;
    public static final WritableAttribute<Question, String> QUIZ_ID;
    public static final TypedAttribute<Question, QuestionType> TYPE;
    public static final TypedAttribute<Question, solutions.dynamox.predict.sensitive.RollerPart> SLUG;
    public static final EntityType<Question> ENTITY_TYPE;
    private List<Alternative> alternatives;
    private FieldState alternativesAttribute;
    private RouteWorkspace checklist;
    private FieldState checklistAttribute;
    private Date created;
    private FieldState createdAttribute;
    private String description;
    private FieldState descriptionAttribute;
    private boolean enableOtherAlternative;
    private FieldState enableOtherAlternativeAttribute;
    private FieldState idAttribute;
    private int version;
    private FieldState versionAttribute;
    private String title;
    private FieldState titleAttribute;
    private FieldState syncAttribute;
    private String quizId;
    private FieldState quizIdAttribute;
    private boolean removed;
    private FieldState removedAttribute;
    private boolean sync;
    private String parentId;
    private FieldState parentIdAttribute;
    private String serverId;
    private FieldState serverIdAttribute;
    private solutions.dynamox.predict.sensitive.RollerPart slug;
    private FieldState slugAttribute;
    private QuestionType type;
    private FieldState typeAttribute;
    private Date updated;
    private FieldState updatedAttribute;
    private boolean audioRequired;
    private FieldState audioRequiredAttribute;
    private boolean imageRequired;
    private FieldState imageRequiredAttribute;
    private boolean noteRequired;
    private FieldState noteRequiredAttribute;
    private int sort;
    private FieldState sortAttribute;
    /**
     * One proxy per instance, bound to ENTITY_TYPE. Instances are normally constructed only after
     * class initialisation has finished, so ENTITY_TYPE is already set here. Transient, so Java
     * serialisation skips it.
     */
    private final transient EntityProxy<Question> $proxy = new EntityProxy<>(this, ENTITY_TYPE);
    /**
     * Primitive, so it reads 0 until a value is written through the ID accessors.
     */
    private long id;

    // Attribute metadata: how each property is read, written, tracked and persisted
    static {
        // LongAccessor adds readLong and writeLong, which move the primitive without boxing. The
        // boxed set() unboxes its argument, so passing a null Long throws NullPointerException.
        ID = new io.requery.meta.a_2<>("id", Long.TYPE).R0(new LongAccessor<Question>() {
            @Override
            public Long get(Question question) {
                return Long.valueOf(question.id);
            }

            @Override
            public long readLong(Question question) {
                return question.id;
            }

            @Override
            public void set(Question question, Long value) {
                question.id = value.longValue();
            }

            @Override
            public void writeLong(Question question, long value) {
                question.id = value;
            }
        }).S0("getId").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.idAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.idAttribute = value;
            }
        }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false).F0();
        // String properties use only the plain accessor pair; a null value is stored as is.
        SERVER_ID = new io.requery.meta.a_2<>("serverId", String.class).R0(new PropertyAccessor<Question, String>() {
            @Override
            public String get(Question question) {
                return question.serverId;
            }

            @Override
            public void set(Question question, String value) {
                question.serverId = value;
            }
        }).S0("getServerId").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.serverIdAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.serverIdAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        CREATED = new io.requery.meta.a_2<>("created", Date.class).R0(new PropertyAccessor<Question, Date>() {
            @Override
            public Date get(Question question) {
                return question.created;
            }

            @Override
            public void set(Question question, Date value) {
                question.created = value;
            }
        }).S0("getCreated").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.createdAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.createdAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        UPDATED = new io.requery.meta.a_2<>("updated", Date.class).R0(new PropertyAccessor<Question, Date>() {
            @Override
            public Date get(Question question) {
                return question.updated;
            }

            @Override
            public void set(Question question, Date value) {
                question.updated = value;
            }
        }).S0("getUpdated").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.updatedAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.updatedAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).F0();
        // Boolean properties pair the boxed get/set with readBoolean/writeBoolean. The boxed set()
        // unboxes, so a null Boolean throws NullPointerException, and the field defaults to false
        // until written.
        REMOVED = new io.requery.meta.a_2<>("removed", Boolean.TYPE).R0(new BooleanAccessor<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.removed);
            }

            @Override
            public boolean readBoolean(Question question) {
                return question.removed;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.removed = value.booleanValue();
            }

            @Override
            public void writeBoolean(Question question, boolean value) {
                question.removed = value;
            }
        }).S0("isRemoved").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.removedAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.removedAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        SYNC = new io.requery.meta.a_2<>("sync", Boolean.TYPE).R0(new BooleanAccessor<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.sync);
            }

            @Override
            public boolean readBoolean(Question question) {
                return question.sync;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.sync = value.booleanValue();
            }

            @Override
            public void writeBoolean(Question question, boolean value) {
                question.sync = value;
            }
        }).S0("isSync").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.syncAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.syncAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        TITLE = new io.requery.meta.a_2<>("title", String.class).R0(new PropertyAccessor<Question, String>() {
            @Override
            public String get(Question question) {
                return question.title;
            }

            @Override
            public void set(Question question, String value) {
                question.title = value;
            }
        }).S0("getTitle").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.titleAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.titleAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        DESCRIPTION = new io.requery.meta.a_2<>("description", String.class).R0(new PropertyAccessor<Question, String>() {
            @Override
            public String get(Question question) {
                return question.description;
            }

            @Override
            public void set(Question question, String value) {
                question.description = value;
            }
        }).S0("getDescription").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.descriptionAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.descriptionAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        IS_IMAGE_REQUIRED = new io.requery.meta.a_2<>("isImageRequired", Boolean.TYPE).R0(new BooleanAccessor<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.imageRequired);
            }

            @Override
            public boolean readBoolean(Question question) {
                return question.imageRequired;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.imageRequired = value.booleanValue();
            }

            @Override
            public void writeBoolean(Question question, boolean value) {
                question.imageRequired = value;
            }
        }).S0("getIsImageRequired").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.imageRequiredAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.imageRequiredAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        IS_AUDIO_REQUIRED = new io.requery.meta.a_2<>("isAudioRequired", Boolean.TYPE).R0(new BooleanAccessor<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.audioRequired);
            }

            @Override
            public boolean readBoolean(Question question) {
                return question.audioRequired;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.audioRequired = value.booleanValue();
            }

            @Override
            public void writeBoolean(Question question, boolean value) {
                question.audioRequired = value;
            }
        }).S0("getIsAudioRequired").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.audioRequiredAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.audioRequiredAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        IS_NOTE_REQUIRED = new io.requery.meta.a_2<>("isNoteRequired", Boolean.TYPE).R0(new BooleanAccessor<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.noteRequired);
            }

            @Override
            public boolean readBoolean(Question question) {
                return question.noteRequired;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.noteRequired = value.booleanValue();
            }

            @Override
            public void writeBoolean(Question question, boolean value) {
                question.noteRequired = value;
            }
        }).S0("getIsNoteRequired").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.noteRequiredAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.noteRequiredAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        // Int properties follow the same pattern through IntAccessor. A null Integer passed to
        // set() throws NullPointerException, and the field starts at 0.
        SORT = new io.requery.meta.a_2<>("sort", Integer.TYPE).R0(new IntAccessor<Question>() {
            @Override
            public Integer get(Question question) {
                return Integer.valueOf(question.sort);
            }

            @Override
            public int readInt(Question question) {
                return question.sort;
            }

            @Override
            public void set(Question question, Integer value) {
                question.sort = value.intValue();
            }

            @Override
            public void writeInt(Question question, int value) {
                question.sort = value;
            }
        }).S0("getSort").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.sortAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.sortAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();
        VERSION = new io.requery.meta.a_2<>("version", Integer.TYPE).R0(new IntAccessor<Question>() {
            @Override
            public Integer get(Question question) {
                return Integer.valueOf(question.version);
            }

            @Override
            public int readInt(Question question) {
                return question.version;
            }

            @Override
            public void set(Question question, Integer value) {
                question.version = value.intValue();
            }

            @Override
            public void writeInt(Question question, int value) {
                question.version = value;
            }
        }).S0("getVersion").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.versionAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.versionAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).F0();
        IS_ENABLE_OTHER_ALTERNATIVE = new io.requery.meta.a_2<>("isEnableOtherAlternative", Boolean.TYPE).R0(new BooleanAccessor<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.enableOtherAlternative);
            }

            @Override
            public boolean readBoolean(Question question) {
                return question.enableOtherAlternative;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.enableOtherAlternative = value.booleanValue();
            }

            @Override
            public void writeBoolean(Question question, boolean value) {
                question.enableOtherAlternative = value;
            }
        }).S0("getIsEnableOtherAlternative").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.enableOtherAlternativeAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.enableOtherAlternativeAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false).E0();
        PARENT_ID = new io.requery.meta.a_2<>("parentId", String.class).R0(new PropertyAccessor<Question, String>() {
            @Override
            public String get(Question question) {
                return question.parentId;
            }

            @Override
            public void set(Question question, String value) {
                question.parentId = value;
            }
        }).S0("getParentId").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.parentIdAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.parentIdAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        QUIZ_ID = new io.requery.meta.a_2<>("quizId", String.class).R0(new PropertyAccessor<Question, String>() {
            @Override
            public String get(Question question) {
                return question.quizId;
            }

            @Override
            public void set(Question question, String value) {
                question.quizId = value;
            }
        }).S0("getQuizId").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.quizIdAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.quizIdAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).G0();
        // Enum-typed property stored as the QuestionType reference itself; null is accepted by the
        // accessor.
        TYPE = new io.requery.meta.a_2<>("type", QuestionType.class).R0(new PropertyAccessor<Question, QuestionType>() {
            @Override
            public QuestionType get(Question question) {
                return question.type;
            }

            @Override
            public void set(Question question, QuestionType value) {
                question.type = value;
            }
        }).S0("getType").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.typeAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.typeAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
        SLUG = new io.requery.meta.a_2<>("slug", solutions.dynamox.predict.sensitive.RollerPart.class).R0(new PropertyAccessor<Question, solutions.dynamox.predict.sensitive.RollerPart>() {
            @Override
            public solutions.dynamox.predict.sensitive.RollerPart get(Question question) {
                return question.slug;
            }

            @Override
            public void set(Question question, solutions.dynamox.predict.sensitive.RollerPart value) {
                question.slug = value;
            }
        }).S0("getSlug").T0(new PropertyAccessor<Question, FieldState>() {
            @Override
            public FieldState get(Question question) {
                return question.slugAttribute;
            }

            @Override
            public void set(Question question, FieldState value) {
                question.slugAttribute = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).E0();
        // Must stay last in the static block, because the chained calls read every attribute
        // constant and the compiler refuses a read before assignment. The registration order of
        // the attributes differs from their declaration order.
        ENTITY_TYPE = new io.requery.meta.l_2<>(Question.class, "Question").g(QuestionModel.class).h(true).j(false).n(false).o(false).p(false).i(new EntityFactory<Question>() {
            @Override
            public Question get() {
                // Each instance created here builds its own $proxy during field initialisation.
                return new Question();
            }
        }).l(new EntityStateFunction<Question, EntityProxy<Question>>() {
            @Override
            public EntityProxy<Question> apply(Question question) {
                // Always hands back the same proxy for an instance, since $proxy is final.
                return question.$proxy;
            }
        }).a(CHECKLIST).a(SERVER_ID).a(IS_IMAGE_REQUIRED).a(UPDATED).a(SLUG).a(IS_NOTE_REQUIRED).a(PARENT_ID).a(CREATED).a(DESCRIPTION).a(QUIZ_ID).a(ALTERNATIVES).a(SORT).a(VERSION).a(TITLE).a(ID).a(IS_AUDIO_REQUIRED).a(SYNC).a(TYPE).a(IS_ENABLE_OTHER_ALTERNATIVE).a(REMOVED).f();
    }

    @Override
    public void setVisible(boolean enableOtherAlternative) {
        this.$proxy.set(IS_ENABLE_OTHER_ALTERNATIVE, enableOtherAlternative);
    }

    @Override
    public void setActive(boolean removed) {
        this.$proxy.set(REMOVED, removed);
    }

    @Override
    public solutions.dynamox.predict.sensitive.RollerPart getSensitivity() {
        return this.$proxy.get(SLUG);
    }

    /**
     * Stores the date reference through the proxy; null is passed along unchanged.
     */
    @Override
    public void setCreatedAt(Date date) {
        this.$proxy.set(CREATED, date);
    }

    @Override
    public void setDeleted(boolean sync) {
        this.$proxy.set(SYNC, sync);
    }

    /**
     * Unboxes the proxy's value, so a null there would throw NullPointerException.
     */
    @Override
    public boolean isEnabled() {
        return this.$proxy.get(IS_NOTE_REQUIRED).booleanValue();
    }

    @Override
    public void setEnabled(boolean noteRequired) {
        this.$proxy.set(IS_NOTE_REQUIRED, noteRequired);
    }

    /**
     * Reads SERVER_ID through the proxy and can return null if none was stored.
     */
    @Override
    public String getServerId() {
        return this.$proxy.get(SERVER_ID);
    }

    @Override
    public void setUpdatedAt(Date date) {
        this.$proxy.set(UPDATED, date);
    }

    @Override
    public void setName(String name) {
        this.$proxy.set(SERVER_ID, name);
    }

    /**
     * Writes SORT; the int is boxed on the way into the proxy.
     */
    @Override
    public void setOrder(int order) {
        this.$proxy.set(SORT, order);
    }

    @Override
    public boolean isRequired() {
        return this.$proxy.get(IS_IMAGE_REQUIRED).booleanValue();
    }

    @Override
    public void setSensitivity(solutions.dynamox.predict.sensitive.RollerPart sensitivity) {
        this.$proxy.set(SLUG, sensitivity);
    }

    @Override
    public boolean isActive() {
        return this.$proxy.get(REMOVED).booleanValue();
    }

    /**
     * Returns whatever list the proxy holds for ALTERNATIVES, without copying it here.
     */
    @Override
    public List<Alternative> getOptions() {
        return this.$proxy.get(ALTERNATIVES);
    }

    @Override
    public void setType(QuestionType type) {
        this.$proxy.set(TYPE, type);
    }

    @Override
    public void setTitle(String title) {
        this.$proxy.set(DESCRIPTION, title);
    }

    @Override
    public int getOrder() {
        return this.$proxy.get(VERSION).intValue();
    }

    /**
     * Equality is decided by the proxies, not by comparing fields. A non-Question argument,
     * including null, is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Question) && ((Question) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public Date getUpdatedAt() {
        return this.$proxy.get(UPDATED);
    }

    @Override
    public void setDescription(String description) {
        this.$proxy.set(QUIZ_ID, description);
    }

    /**
     * Reads TITLE through the proxy, so a null title comes back as null.
     */
    @Override
    public String getTitle() {
        return this.$proxy.get(TITLE);
    }

    @Override
    public QuestionType getType() {
        return this.$proxy.get(TYPE);
    }

    /**
     * Delegates to the proxy, matching equals so that equal instances hash alike.
     */
    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    /**
     * Writes PARENT_ID; a null name is stored as null.
     */
    @Override
    public void setParentId(String name) {
        this.$proxy.set(PARENT_ID, name);
    }

    @Override
    public void setIdentifier(String identifier) {
        this.$proxy.set(TITLE, identifier);
    }

    /**
     * Unboxes the IS_AUDIO_REQUIRED value, so a null from the proxy would throw
     * NullPointerException.
     */
    @Override
    public boolean isAudioRequired() {
        return this.$proxy.get(IS_AUDIO_REQUIRED).booleanValue();
    }

    @Override
    public void setMandatory(boolean isMandatory) {
        this.$proxy.set(IS_IMAGE_REQUIRED, isMandatory);
    }

    @Override
    public boolean isHidden() {
        return this.$proxy.get(IS_ENABLE_OTHER_ALTERNATIVE).booleanValue();
    }

    /**
     * Text comes entirely from the proxy, not from the fields.
     */
    @Override
    public String toString() {
        return this.$proxy.toString();
    }

    @Override
    public String getCode() {
        return this.$proxy.get(DESCRIPTION);
    }

    @Override
    public void setPosition(int position) {
        this.$proxy.set(VERSION, position);
    }

    @Override
    public void setMultiple(boolean isMultipleChoices) {
        this.$proxy.set(IS_AUDIO_REQUIRED, isMultipleChoices);
    }
}
