/*
 * Defines a requery entity for a question. Its values live in private fields, and each field is
 * paired with a PropertyState field. Static Attribute constants give each property's name, Java
 * type and persistence flags, and carry Property objects that read and write the raw field and its
 * state for the library. ENTITY_TYPE gathers all twenty attributes with a factory and a proxy
 * provider, and each instance builds its own $proxy from it. Every accessor, equals, hashCode and
 * toString goes through that proxy. Several interface methods share one attribute, so a value
 * written under one method name is what another method name reads.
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

public class Question implements Survey {
    /**
     * One-to-many list of alternatives. It is read-only and not generated, so no method in this
     * class writes it, and the field is reached only through this Property's set. The
     * CascadeAction.SAVE setting means that saving a question also saves the alternatives in this
     * list. It is nullable, so the field can stay null.
     */
    public static final Attribute<Question, List<Alternative>> ALTERNATIVES = new ListAttributeBuilder<Question, List<Alternative>, Alternative>("alternatives", List.class, Alternative.class).setProperty(new Property<Question, List<Alternative>>() {
        @Override
        public List<Alternative> get(Question question) {
            return question.alternatives;
        }

        @Override
        public void set(Question question, List<Alternative> value) {
            question.alternatives = value;
        }
    }).setPropertyName("getAlternatives").setPropertyState(new Property<Question, PropertyState>() {
        @Override
        public PropertyState get(Question question) {
            return question.alternativesAttribute;
        }

        @Override
        public void set(Question question, PropertyState value) {
            question.alternativesAttribute = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE}).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AlternativeEntity.question;
        }
    }).build();
    /**
     * One-to-one link to a RouteWorkspace, marked unique, with RouteWorkspace2.currentQuestion as
     * the mapped attribute. Like ALTERNATIVES, it is read-only here and saves cascade to it.
     */
    public static final Attribute<Question, RouteWorkspace> CHECKLIST = new AttributeBuilder<Question, RouteWorkspace>("checklist", RouteWorkspace.class).setProperty(new Property<Question, RouteWorkspace>() {
        @Override
        public RouteWorkspace get(Question question) {
            return question.checklist;
        }

        @Override
        public void set(Question question, RouteWorkspace value) {
            question.checklist = value;
        }
    }).setPropertyName("getChecklist").setPropertyState(new Property<Question, PropertyState>() {
        @Override
        public PropertyState get(Question question) {
            return question.checklistAttribute;
        }

        @Override
        public void set(Question question, PropertyState value) {
            question.checklistAttribute = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(true).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE}).setCardinality(Cardinality.ONE_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return RouteWorkspace2.currentQuestion;
        }
    }).build();
    /**
     * These are declared blank and assigned in the static block below, unlike the two relationship
     * attributes above, which are built inline.
     */
    public static final NumericAttribute<Question, Long> ID;
    public static final StringAttribute<Question, String> SERVER_ID;
    public static final NumericAttribute<Question, Date> CREATED;
    public static final NumericAttribute<Question, Date> UPDATED;
    public static final QueryAttribute<Question, Boolean> REMOVED;
    public static final QueryAttribute<Question, Boolean> SYNC;
    public static final StringAttribute<Question, String> TITLE;
    public static final StringAttribute<Question, String> DESCRIPTION;
    public static final QueryAttribute<Question, Boolean> IS_IMAGE_REQUIRED;
    public static final QueryAttribute<Question, Boolean> IS_AUDIO_REQUIRED;
    public static final QueryAttribute<Question, Boolean> IS_NOTE_REQUIRED;
    public static final NumericAttribute<Question, Integer> SORT;
    public static final NumericAttribute<Question, Integer> VERSION;
    public static final QueryAttribute<Question, Boolean> IS_ENABLE_OTHER_ALTERNATIVE;
    public static final StringAttribute<Question, String> PARENT_ID;
    public static final StringAttribute<Question, String> QUIZ_ID;
    public static final QueryAttribute<Question, QuestionType> TYPE;
    public static final QueryAttribute<Question, solutions.dynamox.predict.sensitive.RollerPart> SLUG;
    /**
     * It must be assigned after every attribute it lists, so the static block builds it last.
     */
    public static final Type<Question> ENTITY_TYPE;
    /**
     * Each value field has a matching PropertyState field holding the proxy's state for that
     * attribute. The primitive fields start at false or 0 until they are set or loaded.
     */
    private List<Alternative> alternatives;
    private PropertyState alternativesAttribute;
    private RouteWorkspace checklist;
    private PropertyState checklistAttribute;
    private Date created;
    private PropertyState createdAttribute;
    private String description;
    private PropertyState descriptionAttribute;
    private boolean enableOtherAlternative;
    private PropertyState enableOtherAlternativeAttribute;
    private PropertyState idAttribute;
    private int version;
    private PropertyState versionAttribute;
    private String title;
    private PropertyState titleAttribute;
    private PropertyState syncAttribute;
    private String quizId;
    private PropertyState quizIdAttribute;
    private boolean removed;
    private PropertyState removedAttribute;
    private boolean sync;
    private String parentId;
    private PropertyState parentIdAttribute;
    private String serverId;
    private PropertyState serverIdAttribute;
    private solutions.dynamox.predict.sensitive.RollerPart slug;
    private PropertyState slugAttribute;
    private QuestionType type;
    private PropertyState typeAttribute;
    private Date updated;
    private PropertyState updatedAttribute;
    private boolean audioRequired;
    private PropertyState audioRequiredAttribute;
    private boolean imageRequired;
    private PropertyState imageRequiredAttribute;
    private boolean noteRequired;
    private PropertyState noteRequiredAttribute;
    private int sort;
    private PropertyState sortAttribute;
    /**
     * Created for each instance from ENTITY_TYPE. This works because instances are made only after
     * the static block has finished. Being transient keeps it out of Java serialization, and it is
     * the one object every accessor below uses.
     */
    private final transient EntityProxy<Question> $proxy = new EntityProxy<>(this, ENTITY_TYPE);
    private long id;

    // Attribute metadata: how each property is read, written, tracked and persisted
    static {
        // Primary key: marked as key, generated, read-only and not nullable, so no method here
        // writes it. LongProperty adds getLong and setLong so the primitive can move without
        // boxing. set with a null Long throws NullPointerException on unboxing.
        ID = new AttributeBuilder<Question, Long>("id", Long.TYPE).setProperty(new LongProperty<Question>() {
            @Override
            public Long get(Question question) {
                return Long.valueOf(question.id);
            }

            @Override
            public long getLong(Question question) {
                return question.id;
            }

            @Override
            public void set(Question question, Long value) {
                question.id = value.longValue();
            }

            @Override
            public void setLong(Question question, long value) {
                question.id = value;
            }
        }).setPropertyName("getId").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.idAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.idAttribute = value;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Nullable string. setName writes it, and both getServerId and getName read it, so those
        // three methods share one value.
        SERVER_ID = new AttributeBuilder<Question, String>("serverId", String.class).setProperty(new Property<Question, String>() {
            @Override
            public String get(Question question) {
                return question.serverId;
            }

            @Override
            public void set(Question question, String value) {
                question.serverId = value;
            }
        }).setPropertyName("getServerId").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.serverIdAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.serverIdAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Nullable Date built with buildNumeric, which makes it a NumericAttribute, as the
        // declaration requires. setCreatedAt and getCreatedAt use it.
        CREATED = new AttributeBuilder<Question, Date>("created", Date.class).setProperty(new Property<Question, Date>() {
            @Override
            public Date get(Question question) {
                return question.created;
            }

            @Override
            public void set(Question question, Date value) {
                question.created = value;
            }
        }).setPropertyName("getCreated").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.createdAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.createdAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // Same shape as CREATED; setUpdatedAt and getUpdatedAt use it.
        UPDATED = new AttributeBuilder<Question, Date>("updated", Date.class).setProperty(new Property<Question, Date>() {
            @Override
            public Date get(Question question) {
                return question.updated;
            }

            @Override
            public void set(Question question, Date value) {
                question.updated = value;
            }
        }).setPropertyName("getUpdated").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.updatedAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.updatedAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // Not nullable. setActive writes it, and both isActive and isActive2 read it.
        // BooleanProperty's set unboxes, so a null Boolean throws NullPointerException; setBoolean
        // avoids the boxing.
        REMOVED = new AttributeBuilder<Question, Boolean>("removed", Boolean.TYPE).setProperty(new BooleanProperty<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.removed);
            }

            @Override
            public boolean getBoolean(Question question) {
                return question.removed;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.removed = value.booleanValue();
            }

            @Override
            public void setBoolean(Question question, boolean value) {
                question.removed = value;
            }
        }).setPropertyName("isRemoved").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.removedAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.removedAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Backs setDeleted and isDeleted through the sync field; its state field, syncAttribute,
        // is declared apart from sync above.
        SYNC = new AttributeBuilder<Question, Boolean>("sync", Boolean.TYPE).setProperty(new BooleanProperty<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.sync);
            }

            @Override
            public boolean getBoolean(Question question) {
                return question.sync;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.sync = value.booleanValue();
            }

            @Override
            public void setBoolean(Question question, boolean value) {
                question.sync = value;
            }
        }).setPropertyName("isSync").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.syncAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.syncAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // setTitle, setIdentifier and setName8 all write this attribute, and getTitle reads it, so
        // whichever of the three setters ran last decides the title.
        TITLE = new AttributeBuilder<Question, String>("title", String.class).setProperty(new Property<Question, String>() {
            @Override
            public String get(Question question) {
                return question.title;
            }

            @Override
            public void set(Question question, String value) {
                question.title = value;
            }
        }).setPropertyName("getTitle").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.titleAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.titleAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Both getDescription and getCode read this value, and setDescription is the only method
        // here that writes it.
        DESCRIPTION = new AttributeBuilder<Question, String>("description", String.class).setProperty(new Property<Question, String>() {
            @Override
            public String get(Question question) {
                return question.description;
            }

            @Override
            public void set(Question question, String value) {
                question.description = value;
            }
        }).setPropertyName("getDescription").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.descriptionAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.descriptionAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // The attribute name is isImageRequired and the property name is getIsImageRequired.
        // setMandatory writes it and isRequired reads it.
        IS_IMAGE_REQUIRED = new AttributeBuilder<Question, Boolean>("isImageRequired", Boolean.TYPE).setProperty(new BooleanProperty<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.imageRequired);
            }

            @Override
            public boolean getBoolean(Question question) {
                return question.imageRequired;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.imageRequired = value.booleanValue();
            }

            @Override
            public void setBoolean(Question question, boolean value) {
                question.imageRequired = value;
            }
        }).setPropertyName("getIsImageRequired").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.imageRequiredAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.imageRequiredAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // setMultiple writes it and isAudioRequired reads it, both through the audioRequired
        // field.
        IS_AUDIO_REQUIRED = new AttributeBuilder<Question, Boolean>("isAudioRequired", Boolean.TYPE).setProperty(new BooleanProperty<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.audioRequired);
            }

            @Override
            public boolean getBoolean(Question question) {
                return question.audioRequired;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.audioRequired = value.booleanValue();
            }

            @Override
            public void setBoolean(Question question, boolean value) {
                question.audioRequired = value;
            }
        }).setPropertyName("getIsAudioRequired").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.audioRequiredAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.audioRequiredAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // setEnabled writes and isEnabled reads the noteRequired field through this attribute.
        IS_NOTE_REQUIRED = new AttributeBuilder<Question, Boolean>("isNoteRequired", Boolean.TYPE).setProperty(new BooleanProperty<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.noteRequired);
            }

            @Override
            public boolean getBoolean(Question question) {
                return question.noteRequired;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.noteRequired = value.booleanValue();
            }

            @Override
            public void setBoolean(Question question, boolean value) {
                question.noteRequired = value;
            }
        }).setPropertyName("getIsNoteRequired").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.noteRequiredAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.noteRequiredAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Int properties follow the same pattern through IntProperty. A null Integer passed to
        // set() throws NullPointerException, and the field starts at 0.
        SORT = new AttributeBuilder<Question, Integer>("sort", Integer.TYPE).setProperty(new IntProperty<Question>() {
            @Override
            public Integer get(Question question) {
                return Integer.valueOf(question.sort);
            }

            @Override
            public int getInt(Question question) {
                return question.sort;
            }

            @Override
            public void set(Question question, Integer value) {
                question.sort = value.intValue();
            }

            @Override
            public void setInt(Question question, int value) {
                question.sort = value;
            }
        }).setPropertyName("getSort").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.sortAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.sortAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Non-null int built with buildNumeric. setPosition is the one method in this class that
        // writes it.
        VERSION = new AttributeBuilder<Question, Integer>("version", Integer.TYPE).setProperty(new IntProperty<Question>() {
            @Override
            public Integer get(Question question) {
                return Integer.valueOf(question.version);
            }

            @Override
            public int getInt(Question question) {
                return question.version;
            }

            @Override
            public void set(Question question, Integer value) {
                question.version = value.intValue();
            }

            @Override
            public void setInt(Question question, int value) {
                question.version = value;
            }
        }).setPropertyName("getVersion").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.versionAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.versionAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // setVisible writes it and isHidden reads it, so isHidden returns exactly what setVisible
        // last stored.
        IS_ENABLE_OTHER_ALTERNATIVE = new AttributeBuilder<Question, Boolean>("isEnableOtherAlternative", Boolean.TYPE).setProperty(new BooleanProperty<Question>() {
            @Override
            public Boolean get(Question question) {
                return Boolean.valueOf(question.enableOtherAlternative);
            }

            @Override
            public boolean getBoolean(Question question) {
                return question.enableOtherAlternative;
            }

            @Override
            public void set(Question question, Boolean value) {
                question.enableOtherAlternative = value.booleanValue();
            }

            @Override
            public void setBoolean(Question question, boolean value) {
                question.enableOtherAlternative = value;
            }
        }).setPropertyName("getIsEnableOtherAlternative").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.enableOtherAlternativeAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.enableOtherAlternativeAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Nullable string behind setParentId and getParentId.
        PARENT_ID = new AttributeBuilder<Question, String>("parentId", String.class).setProperty(new Property<Question, String>() {
            @Override
            public String get(Question question) {
                return question.parentId;
            }

            @Override
            public void set(Question question, String value) {
                question.parentId = value;
            }
        }).setPropertyName("getParentId").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.parentIdAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.parentIdAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Nullable string behind setQuizId and getQuizId.
        QUIZ_ID = new AttributeBuilder<Question, String>("quizId", String.class).setProperty(new Property<Question, String>() {
            @Override
            public String get(Question question) {
                return question.quizId;
            }

            @Override
            public void set(Question question, String value) {
                question.quizId = value;
            }
        }).setPropertyName("getQuizId").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.quizIdAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.quizIdAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Holds a QuestionType constant. It is nullable and the field starts as null, so getType
        // can return null until a type is set or loaded.
        TYPE = new AttributeBuilder<Question, QuestionType>("type", QuestionType.class).setProperty(new Property<Question, QuestionType>() {
            @Override
            public QuestionType get(Question question) {
                return question.type;
            }

            @Override
            public void set(Question question, QuestionType value) {
                question.type = value;
            }
        }).setPropertyName("getType").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.typeAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.typeAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Nullable value behind getSensitivity and setSensitivity.
        SLUG = new AttributeBuilder<Question, solutions.dynamox.predict.sensitive.RollerPart>("slug", solutions.dynamox.predict.sensitive.RollerPart.class).setProperty(new Property<Question, solutions.dynamox.predict.sensitive.RollerPart>() {
            @Override
            public solutions.dynamox.predict.sensitive.RollerPart get(Question question) {
                return question.slug;
            }

            @Override
            public void set(Question question, solutions.dynamox.predict.sensitive.RollerPart value) {
                question.slug = value;
            }
        }).setPropertyName("getSlug").setPropertyState(new Property<Question, PropertyState>() {
            @Override
            public PropertyState get(Question question) {
                return question.slugAttribute;
            }

            @Override
            public void set(Question question, PropertyState value) {
                question.slugAttribute = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Built last because addAttribute receives each attribute reference as it is at that
        // moment; placed earlier, it would register null for any attribute not yet assigned. The
        // type is cacheable, mutable and not a view. The factory makes empty instances through the
        // no-argument constructor, and the proxy provider returns the instance's own $proxy
        // instead of making a new one.
        ENTITY_TYPE = new TypeBuilder<>(Question.class, "Question").setBaseType(Survey.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<Question>() {
            @Override
            public Question get() {
                return new Question();
            }
        }).setProxyProvider(new Function<Question, EntityProxy<Question>>() {
            @Override
            public EntityProxy<Question> apply(Question question) {
                return question.$proxy;
            }
        }).addAttribute(CHECKLIST).addAttribute(SERVER_ID).addAttribute(IS_IMAGE_REQUIRED).addAttribute(UPDATED).addAttribute(SLUG).addAttribute(IS_NOTE_REQUIRED).addAttribute(PARENT_ID).addAttribute(CREATED).addAttribute(DESCRIPTION).addAttribute(QUIZ_ID).addAttribute(ALTERNATIVES).addAttribute(SORT).addAttribute(VERSION).addAttribute(TITLE).addAttribute(ID).addAttribute(IS_AUDIO_REQUIRED).addAttribute(SYNC).addAttribute(TYPE).addAttribute(IS_ENABLE_OTHER_ALTERNATIVE).addAttribute(REMOVED).build();
    }

    /**
     * Stores the argument in enableOtherAlternative through the proxy. In requery, a proxy set
     * also marks the attribute's state as modified.
     */
    @Override
    public void setVisible(boolean enableOtherAlternative) {
        this.$proxy.set(IS_ENABLE_OTHER_ALTERNATIVE, enableOtherAlternative);
    }

    /**
     * Stores the argument into removed unchanged; isActive and isActive2 return this same value.
     */
    @Override
    public void setActive(boolean removed) {
        this.$proxy.set(REMOVED, removed);
    }

    /**
     * Reads the SLUG value that setSensitivity stores.
     */
    @Override
    public solutions.dynamox.predict.sensitive.RollerPart getSensitivity() {
        return this.$proxy.get(SLUG);
    }

    @Override
    public void setCreatedAt(Date date) {
        this.$proxy.set(CREATED, date);
    }

    /**
     * Stores the argument into sync; isDeleted returns it.
     */
    @Override
    public void setDeleted(boolean sync) {
        this.$proxy.set(SYNC, sync);
    }

    /**
     * Reads noteRequired, which setEnabled writes; booleanValue unboxes the proxy's Boolean
     * result.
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
     * Returns the same value as getName; setName is what writes it.
     */
    @Override
    public String getServerId() {
        return this.$proxy.get(SERVER_ID);
    }

    @Override
    public void setUpdatedAt(Date date) {
        this.$proxy.set(UPDATED, date);
    }

    /**
     * Writes SERVER_ID, so getServerId and getName both return this name.
     */
    @Override
    public void setName(String name) {
        this.$proxy.set(SERVER_ID, name);
    }

    /**
     * For example, setOrder(3) boxes 3 into SORT, and getOrder then unboxes and returns 3.
     */
    @Override
    public void setOrder(int order) {
        this.$proxy.set(SORT, order);
    }

    /**
     * Reads imageRequired, which setMandatory writes.
     */
    @Override
    public boolean isRequired() {
        return this.$proxy.get(IS_IMAGE_REQUIRED).booleanValue();
    }

    @Override
    public void setSensitivity(solutions.dynamox.predict.sensitive.RollerPart sensitivity) {
        this.$proxy.set(SLUG, sensitivity);
    }

    /**
     * Returns the removed value exactly as setActive stored it.
     */
    @Override
    public boolean isActive() {
        return this.$proxy.get(REMOVED).booleanValue();
    }

    /**
     * Returns whatever list the proxy holds for ALTERNATIVES. It can be null, since the attribute
     * is nullable.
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
        this.$proxy.set(TITLE, title);
    }

    @Override
    public int getOrder() {
        return this.$proxy.get(SORT).intValue();
    }

    /**
     * Equality and hashCode both delegate to the proxy, so the two stay consistent. null, or any
     * object that is not a Question, fails the instanceof test and is never equal.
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
        this.$proxy.set(DESCRIPTION, description);
    }

    @Override
    public String getTitle() {
        return this.$proxy.get(TITLE);
    }

    @Override
    public QuestionType getType() {
        return this.$proxy.get(TYPE);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    /**
     * Writes PARENT_ID; getParentId reads it back.
     */
    @Override
    public void setParentId(String name) {
        this.$proxy.set(PARENT_ID, name);
    }

    /**
     * Writes TITLE, the same attribute that setTitle and setName8 write.
     */
    @Override
    public void setIdentifier(String identifier) {
        this.$proxy.set(TITLE, identifier);
    }

    /**
     * Reads audioRequired, which setMultiple writes.
     */
    @Override
    public boolean isAudioRequired() {
        return this.$proxy.get(IS_AUDIO_REQUIRED).booleanValue();
    }

    /**
     * Stores the argument in imageRequired, which isRequired reads.
     */
    @Override
    public void setMandatory(boolean isMandatory) {
        this.$proxy.set(IS_IMAGE_REQUIRED, isMandatory);
    }

    /**
     * Reads enableOtherAlternative, the value setVisible stores.
     */
    @Override
    public boolean isHidden() {
        return this.$proxy.get(IS_ENABLE_OTHER_ALTERNATIVE).booleanValue();
    }

    /**
     * The text comes entirely from the proxy, so it reflects the proxy's view of the attributes.
     */
    @Override
    public String toString() {
        return this.$proxy.toString();
    }

    /**
     * Returns the DESCRIPTION value, the same result as getDescription.
     */
    @Override
    public String getCode() {
        return this.$proxy.get(DESCRIPTION);
    }

    /**
     * Stores the argument in version; no getter in this class reads it back.
     */
    @Override
    public void setPosition(int position) {
        this.$proxy.set(VERSION, position);
    }

    /**
     * Stores the argument in audioRequired, which isAudioRequired reads.
     */
    @Override
    public void setMultiple(boolean isMultipleChoices) {
        this.$proxy.set(IS_AUDIO_REQUIRED, isMultipleChoices);
    }

    @Override
    public Date getCreatedAt() {
        return $proxy.get(CREATED);
    }

    @Override
    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    /**
     * Unboxes the Long that the proxy reads from the id field, which starts at 0.
     */
    @Override
    public long getId() {
        return $proxy.get(ID);
    }

    @Override
    public String getName() {
        return $proxy.get(SERVER_ID);
    }

    /**
     * Returns the same REMOVED value as isActive; here the unboxing is implicit rather than
     * through booleanValue.
     */
    @Override
    public boolean isActive2() {
        return $proxy.get(REMOVED);
    }

    /**
     * Returns the sync value that setDeleted stores.
     */
    @Override
    public boolean isDeleted() {
        return $proxy.get(SYNC);
    }

    /**
     * Writes TITLE, like setTitle and setIdentifier; getTitle returns the latest of them.
     */
    @Override
    public void setName8(String value) {
        $proxy.set(TITLE, value);
    }

    @Override
    public String getParentId() {
        return $proxy.get(PARENT_ID);
    }

    @Override
    public String getQuizId() {
        return $proxy.get(QUIZ_ID);
    }

    /**
     * Writes QUIZ_ID; getQuizId reads the same value.
     */
    @Override
    public void setQuizId(String value) {
        $proxy.set(QUIZ_ID, value);
    }

    /**
     * Returns the linked workspace, possibly null. CHECKLIST is read-only, so this class has no
     * setter for it.
     */
    @Override
    public RouteWorkspace getChecklist() {
        return $proxy.get(CHECKLIST);
    }
}
