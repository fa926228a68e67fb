package app.answer;

import java.util.Date;
import java.util.List;

import app.model.ReadingType;
import solutions.dynamox.predict.sensitive.RollPosition;
import app.tracking.x_2;

/**
 * requery entity for Alternative. The static block builds one descriptor per persisted property
 * and folds them all into $TYPE. Every getter and setter below goes through entityProxy and never
 * touches the backing fields directly.
 */
public class AlternativeEntity implements Alternative {

    /**
     * Plain Long key of the owning question. The Survey-typed question descriptor below is built
     * under the same "question" name, and the two carry matching settings.
     */
    public static final ta.g_2<Long> questionKey;
    public static final ta.f_2<AlternativeEntity, Survey> question;
    public static final ta.f_2<AlternativeEntity, FindingSource> criticalityMode;
    public static final ta.f_2<AlternativeEntity, Criticality> criticality;
    /**
     * One-to-many list of surveys, linked back through Question.PARENT_ID. Saving or deleting an
     * alternative cascades to these surveys.
     */
    public static final ta.a_2<AlternativeEntity, List<Survey>> questions;
    public static final ta.e_2<AlternativeEntity, Long> id;
    public static final ta.h_2<AlternativeEntity, String> serverId;
    public static final ta.e_2<AlternativeEntity, Date> created;
    public static final ta.e_2<AlternativeEntity, Date> updated;
    public static final ta.f_2<AlternativeEntity, Boolean> removed;
    public static final ta.f_2<AlternativeEntity, Boolean> sync;
    public static final ta.h_2<AlternativeEntity, String> title;
    public static final ta.h_2<AlternativeEntity, String> description;
    public static final ta.h_2<AlternativeEntity, String> alert;
    public static final ta.e_2<AlternativeEntity, Integer> sort;
    public static final ta.h_2<AlternativeEntity, String> quizId;
    public static final ta.f_2<AlternativeEntity, String[]> units;
    public static final ta.f_2<AlternativeEntity, ReadingType> type;
    public static final ta.f_2<AlternativeEntity, Boolean> other;
    public static final ta.f_2<AlternativeEntity, RollPosition> slug;
    /**
     * Assigned as the very last step of the static block. Every instance's entityProxy is bound to
     * it at construction.
     */
    public static final ta.i_2<AlternativeEntity> $TYPE;

    static {
        // Foreign key column pointing at the owning question
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> question$;
        // Question.QUESTIONS is read inside get(), so Question's static fields are touched only
        // when the supplier is called, not while this initializer runs.
        question$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Long>("question", long.class).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(Question.class).V0(new db.d_2<ta.a_2>() {
            @Override
            public ta.a_2 get() {
                return Question.QUESTIONS;
            }
        });
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> keyBuilder = question$;
        // CASCADE goes to both J0 and Y0 here. The Survey descriptor below repeats the same pair,
        // so change both descriptors together.
        io.requery.ReferentialAction cascade = io.requery.ReferentialAction.CASCADE;
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> keyPartialActions = keyBuilder.J0(cascade);
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> keyWithActions = keyPartialActions.Y0(cascade);
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> keyBeforeCascade = keyWithActions;
        // Only SAVE cascades along this key. Saving an alternative also saves its question, while
        // deleting an alternative leaves the question in place.
        io.requery.CascadeAction[] keyCascadeActions = new io.requery.CascadeAction[1];
        keyCascadeActions[0] = io.requery.CascadeAction.SAVE;
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> keyWithCascade = keyBeforeCascade.setCascadeAction(keyCascadeActions);
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> keyWithMapping = keyWithCascade;
        // Question.ALTERNATIVES is supplied lazily, in the same way as QUESTIONS above.
        keyWithMapping = keyWithMapping.P0(new db.d_2<ta.a_2>() {
            @Override
            public ta.a_2 get() {
                return Question.ALTERNATIVES;
            }
        });
        questionKey = keyWithMapping.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Survey> questionAttribute$;
        // Same "question" name as questionKey, but typed as Survey and backed by questionValue and
        // questionAttr. Its flags, referenced class and suppliers copy questionKey's.
        questionAttribute$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Survey>("question", Survey.class).R0(new ua.v_2<AlternativeEntity, Survey>() {
            @Override
            public Survey get(AlternativeEntity entity) {
                return entity.questionValue;
            }

            @Override
            public void l(AlternativeEntity entity, Survey value) {
                entity.questionValue = value;
            }
        }).S0("getQuestion").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.questionAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.questionAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false).K0(true).W0(Question.class).V0(new db.d_2<ta.a_2>() {
            @Override
            public ta.a_2 get() {
                return Question.QUESTIONS;
            }
        });
        io.requery.meta.AttributeBuilder<AlternativeEntity, Survey> questionRefBuilder = questionAttribute$;
        io.requery.ReferentialAction questionCascade = io.requery.ReferentialAction.CASCADE;
        io.requery.meta.AttributeBuilder<AlternativeEntity, Survey> questionPartialActions = questionRefBuilder.J0(questionCascade);
        io.requery.meta.AttributeBuilder<AlternativeEntity, Survey> questionWithActions = questionPartialActions.Y0(questionCascade);
        io.requery.meta.AttributeBuilder<AlternativeEntity, Survey> questionBeforeCascade = questionWithActions;
        io.requery.CascadeAction[] questionCascadeActions = new io.requery.CascadeAction[1];
        questionCascadeActions[0] = io.requery.CascadeAction.SAVE;
        io.requery.meta.AttributeBuilder<AlternativeEntity, Survey> questionWithCascade = questionBeforeCascade.setCascadeAction(questionCascadeActions);
        // Many alternatives may point at one question. Only this descriptor declares a
        // cardinality; questionKey has none.
        questionWithCascade = questionWithCascade.setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE);
        io.requery.meta.AttributeBuilder<AlternativeEntity, Survey> questionWithMapping = questionWithCascade;
        questionWithMapping = questionWithMapping.P0(new db.d_2<ta.a_2>() {
            @Override
            public ta.a_2 get() {
                return Question.ALTERNATIVES;
            }
        });
        question = questionWithMapping.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, FindingSource> criticalityMode$;
        criticalityMode$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, FindingSource>("criticalityMode", FindingSource.class).R0(new ua.v_2<AlternativeEntity, FindingSource>() {
            @Override
            public FindingSource get(AlternativeEntity entity) {
                return entity.criticalityModeValue;
            }

            @Override
            public void l(AlternativeEntity entity, FindingSource value) {
                entity.criticalityModeValue = value;
            }
        }).S0("getCriticalityMode").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.criticalityModeAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.criticalityModeAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        criticalityMode = criticalityMode$.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Criticality> criticality$;
        criticality$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Criticality>("criticality", Criticality.class).R0(new ua.v_2<AlternativeEntity, Criticality>() {
            @Override
            public Criticality get(AlternativeEntity entity) {
                return entity.criticalityValue;
            }

            @Override
            public void l(AlternativeEntity entity, Criticality value) {
                entity.criticalityValue = value;
            }
        }).S0("getCriticality").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.criticalityAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.criticalityAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        criticality = criticality$.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, List<Survey>> questions$;
        // List.class alone loses the element type to erasure, so Survey.class is passed as the
        // element class.
        questions$ = new ta.d_2<AlternativeEntity, List<Survey>, Survey>("questions", List.class, Survey.class).R0(new ua.v_2<AlternativeEntity, List<Survey>>() {
            @Override
            public List<Survey> get(AlternativeEntity entity) {
                return entity.questionList;
            }

            @Override
            public void l(AlternativeEntity entity, List<Survey> list) {
                entity.questionList = list;
            }
        }).S0("getQuestions").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.questionsAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.questionsAttr = value;
            }
        }).L0(false).U0(true).O0(false).Q0(true).X0(false);
        io.requery.meta.AttributeBuilder<AlternativeEntity, List<Survey>> questionsBuilder = questions$;
        // Unlike the question reference, this list cascades DELETE as well as SAVE. Deleting an
        // alternative deletes every survey in it.
        io.requery.CascadeAction[] questionsCascadeActions = new io.requery.CascadeAction[2];
        questionsCascadeActions[0] = io.requery.CascadeAction.SAVE;
        questionsCascadeActions[1] = io.requery.CascadeAction.DELETE;
        io.requery.meta.AttributeBuilder<AlternativeEntity, List<Survey>> questionsWithCascade = questionsBuilder.setCascadeAction(questionsCascadeActions);
        questionsWithCascade = questionsWithCascade.setCardinality(io.requery.meta.Cardinality.ONE_TO_MANY);
        io.requery.meta.AttributeBuilder<AlternativeEntity, List<Survey>> questionsWithMapping = questionsWithCascade;
        questionsWithMapping = questionsWithMapping.P0(new db.d_2<ta.a_2>() {
            @Override
            public ta.a_2 get() {
                return Question.PARENT_ID;
            }
        });
        questions = questionsWithMapping.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Long> id$;
        // idValue is a primitive long, so this accessor offers a boxed get/l pair and a primitive
        // b/i pair. The boxed l unboxes its argument, so passing null throws NullPointerException.
        // idValue stays 0 until assigned.
        id$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Long>("id", long.class).R0(new ua.n_2<AlternativeEntity>() {
            @Override
            public Long get(AlternativeEntity entity) {
                return entity.idValue;
            }

            @Override
            public long b(AlternativeEntity entity) {
                return entity.idValue;
            }

            @Override
            public void l(AlternativeEntity entity, Long value) {
                entity.idValue = value;
            }

            @Override
            public void i(AlternativeEntity entity, long value) {
                entity.idValue = value;
            }
        }).S0("getId").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.idAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.idAttr = value;
            }
        }).N0(true).L0(true).U0(true).O0(false).Q0(false).X0(false);
        id = id$.F0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, String> serverId$;
        serverId$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, String>("serverId", String.class).R0(new ua.v_2<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.serverIdValue;
            }

            @Override
            public void l(AlternativeEntity entity, String value) {
                entity.serverIdValue = value;
            }
        }).S0("getServerId").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.serverIdAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.serverIdAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        serverId = serverId$.G0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Date> created$;
        created$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Date>("created", Date.class).R0(new ua.v_2<AlternativeEntity, Date>() {
            @Override
            public Date get(AlternativeEntity entity) {
                return entity.createdValue;
            }

            @Override
            public void l(AlternativeEntity entity, Date value) {
                entity.createdValue = value;
            }
        }).S0("getCreated").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.createdAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.createdAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        created = created$.F0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Date> updated$;
        updated$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Date>("updated", Date.class).R0(new ua.v_2<AlternativeEntity, Date>() {
            @Override
            public Date get(AlternativeEntity entity) {
                return entity.updatedValue;
            }

            @Override
            public void l(AlternativeEntity entity, Date value) {
                entity.updatedValue = value;
            }
        }).S0("getUpdated").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.updatedAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.updatedAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        updated = updated$.F0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Boolean> removed$;
        // removed, sync and other are primitive booleans with boxed and primitive accessor pairs.
        // The boxed l unboxes, so passing null throws NullPointerException, and each field is
        // false until assigned.
        removed$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Boolean>("removed", boolean.class).R0(new ua.a_2<AlternativeEntity>() {
            @Override
            public Boolean get(AlternativeEntity entity) {
                return entity.removedValue;
            }

            @Override
            public boolean a(AlternativeEntity entity) {
                return entity.removedValue;
            }

            @Override
            public void l(AlternativeEntity entity, Boolean value) {
                entity.removedValue = value;
            }

            @Override
            public void g(AlternativeEntity entity, boolean value) {
                entity.removedValue = value;
            }
        }).S0("isRemoved").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.removedAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.removedAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false);
        removed = removed$.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Boolean> sync$;
        // Same primitive boolean pattern as removed.
        sync$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Boolean>("sync", boolean.class).R0(new ua.a_2<AlternativeEntity>() {
            @Override
            public Boolean get(AlternativeEntity entity) {
                return entity.syncValue;
            }

            @Override
            public boolean a(AlternativeEntity entity) {
                return entity.syncValue;
            }

            @Override
            public void l(AlternativeEntity entity, Boolean value) {
                entity.syncValue = value;
            }

            @Override
            public void g(AlternativeEntity entity, boolean value) {
                entity.syncValue = value;
            }
        }).S0("isSync").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.syncAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.syncAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false);
        sync = sync$.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, String> title$;
        title$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, String>("title", String.class).R0(new ua.v_2<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.titleValue;
            }

            @Override
            public void l(AlternativeEntity entity, String value) {
                entity.titleValue = value;
            }
        }).S0("getTitle").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.titleAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.titleAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        title = title$.G0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, String> description$;
        description$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, String>("description", String.class).R0(new ua.v_2<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.descriptionValue;
            }

            @Override
            public void l(AlternativeEntity entity, String value) {
                entity.descriptionValue = value;
            }
        }).S0("getDescription").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.descriptionAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.descriptionAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        description = description$.G0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, String> alert$;
        alert$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, String>("alert", String.class).R0(new ua.v_2<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.alertValue;
            }

            @Override
            public void l(AlternativeEntity entity, String value) {
                entity.alertValue = value;
            }
        }).S0("getAlert").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.alertAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.alertAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        alert = alert$.G0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Integer> sort$;
        // sortValue is a primitive int. It is 0 until assigned, and the boxed l throws
        // NullPointerException on null because of unboxing.
        sort$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Integer>("sort", int.class).R0(new ua.m_2<AlternativeEntity>() {
            @Override
            public Integer get(AlternativeEntity entity) {
                return entity.sortValue;
            }

            @Override
            public int j(AlternativeEntity entity) {
                return entity.sortValue;
            }

            @Override
            public void l(AlternativeEntity entity, Integer value) {
                entity.sortValue = value;
            }

            @Override
            public void c(AlternativeEntity entity, int value) {
                entity.sortValue = value;
            }
        }).S0("getSort").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.sortAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.sortAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false);
        sort = sort$.F0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, String> quizId$;
        quizId$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, String>("quizId", String.class).R0(new ua.v_2<AlternativeEntity, String>() {
            @Override
            public String get(AlternativeEntity entity) {
                return entity.quizIdValue;
            }

            @Override
            public void l(AlternativeEntity entity, String value) {
                entity.quizIdValue = value;
            }
        }).S0("getQuizId").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.quizIdAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.quizIdAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        quizId = quizId$.G0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, String[]> units$;
        // The accessor stores the caller's array reference as is, so later writes to that array
        // show through unitsValue.
        units$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, String[]>("units", String[].class).R0(new ua.v_2<AlternativeEntity, String[]>() {
            @Override
            public String[] get(AlternativeEntity entity) {
                return entity.unitsValue;
            }

            @Override
            public void l(AlternativeEntity entity, String[] value) {
                entity.unitsValue = value;
            }
        }).S0("getUnits").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.unitsAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.unitsAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        units = units$.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, ReadingType> type$;
        type$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, ReadingType>("type", ReadingType.class).R0(new ua.v_2<AlternativeEntity, ReadingType>() {
            @Override
            public ReadingType get(AlternativeEntity entity) {
                return entity.typeValue;
            }

            @Override
            public void l(AlternativeEntity entity, ReadingType value) {
                entity.typeValue = value;
            }
        }).S0("getType").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.typeAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.typeAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        type = type$.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, Boolean> other$;
        // Same primitive boolean pattern as removed.
        other$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, Boolean>("other", boolean.class).R0(new ua.a_2<AlternativeEntity>() {
            @Override
            public Boolean get(AlternativeEntity entity) {
                return entity.otherValue;
            }

            @Override
            public boolean a(AlternativeEntity entity) {
                return entity.otherValue;
            }

            @Override
            public void l(AlternativeEntity entity, Boolean value) {
                entity.otherValue = value;
            }

            @Override
            public void g(AlternativeEntity entity, boolean value) {
                entity.otherValue = value;
            }
        }).S0("isOther").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.otherAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.otherAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(false).X0(false);
        other = other$.E0();
        io.requery.meta.AttributeBuilder<AlternativeEntity, RollPosition> slug$;
        slug$ = new io.requery.meta.AttributeBuilder<AlternativeEntity, RollPosition>("slug", RollPosition.class).R0(new ua.v_2<AlternativeEntity, RollPosition>() {
            @Override
            public RollPosition get(AlternativeEntity entity) {
                return entity.slugValue;
            }

            @Override
            public void l(AlternativeEntity entity, RollPosition value) {
                entity.slugValue = value;
            }
        }).S0("getSlug").T0(new ua.v_2<AlternativeEntity, x_2>() {
            @Override
            public x_2 get(AlternativeEntity entity) {
                return entity.slugAttr;
            }

            @Override
            public void l(AlternativeEntity entity, x_2 value) {
                entity.slugAttr = value;
            }
        }).L0(false).U0(false).O0(false).Q0(true).X0(false);
        slug = slug$.E0();
        io.requery.meta.TypeBuilder<AlternativeEntity> typeBuilder;
        // Registered under the name "Alternative". The first supplier creates entities with the
        // no-arg constructor, and the second function hands back each entity's own proxy.
        typeBuilder = new io.requery.meta.TypeBuilder<AlternativeEntity>(AlternativeEntity.class, "Alternative").g(Alternative.class).h(true).j(false).n(false).o(false).p(false).i(new db.d_2<AlternativeEntity>() {
            @Override
            public AlternativeEntity get() {
                return new AlternativeEntity();
            }
        }).l(new db.b_2<AlternativeEntity, ua.h_2<AlternativeEntity>>() {
            @Override
            public ua.h_2<AlternativeEntity> apply(AlternativeEntity alternativeEntity) {
                return alternativeEntity.entityProxy;
            }
        }).a(serverId).a(updated).a(alert).a(slug).a(question).a(questions).a(other).a(created).a(criticality).a(quizId).a(description).a(sort).a(criticalityMode).a(title).a(id).a(sync).a(units).a(type).a(removed).d(questionKey);
        // The type is built only after every descriptor above has been added, with questionKey
        // going in through d(...) rather than a(...).
        ta.i_2<AlternativeEntity> builtType = typeBuilder.f();
        $TYPE = builtType;
    }

    /**
     * Backing fields for the descriptors. They are reached only through the accessor objects
     * registered in the static block.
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
     * The x_2 fields pair one-to-one with the value fields and are likewise reached only through
     * the registered accessors.
     */
    private x_2 questionAttr;
    private x_2 criticalityModeAttr;
    private x_2 criticalityAttr;
    private x_2 questionsAttr;
    private x_2 idAttr;
    private x_2 serverIdAttr;
    private x_2 createdAttr;
    private x_2 updatedAttr;
    private x_2 removedAttr;
    private x_2 syncAttr;
    private x_2 titleAttr;
    private x_2 descriptionAttr;
    private x_2 alertAttr;
    private x_2 sortAttr;
    private x_2 quizIdAttr;
    private x_2 unitsAttr;
    private x_2 typeAttr;
    private x_2 otherAttr;
    private x_2 slugAttr;
    /**
     * One proxy per instance, created in the initializer below. It is transient, so Java
     * serialization skips it.
     */
    private final transient ua.h_2<AlternativeEntity> entityProxy;
    {
        // Needs $TYPE already assigned. An instance built inside the static block before its last
        // line would get a null type.
        entityProxy = new ua.h_2<AlternativeEntity>(this, $TYPE);
    }

    @Override
    public void setCriticality(Criticality paramtype) {
        entityProxy.F(criticality, paramtype);
    }

    @Override
    public void setType(ReadingType paramType) {
        entityProxy.F(type, paramType);
    }

    @Override
    public int getSort() {
        return entityProxy.q(sort);
    }

    @Override
    public void setActive(boolean paramboolean) {
        entityProxy.F(removed, paramboolean);
    }

    @Override
    public RollPosition getSlug() {
        return entityProxy.q(slug);
    }

    @Override
    public void setCreatedAt(Date paramDate) {
        entityProxy.F(created, paramDate);
    }

    @Override
    public void setDeleted(boolean paramboolean) {
        entityProxy.F(sync, paramboolean);
    }

    @Override
    public String getServerId() {
        return entityProxy.q(serverId);
    }

    @Override
    public void setUpdatedAt(Date paramDate) {
        entityProxy.F(updated, paramDate);
    }

    @Override
    public void setServerId(String paramString) {
        entityProxy.F(serverId, paramString);
    }

    @Override
    public String[] getUnits() {
        return entityProxy.q(units);
    }

    @Override
    public void setSort(int paramint) {
        entityProxy.F(sort, paramint);
    }

    @Override
    public boolean isOther() {
        return entityProxy.q(other);
    }

    @Override
    public boolean isActive() {
        return entityProxy.q(removed);
    }

    @Override
    public void setOther(boolean paramBoolean) {
        entityProxy.F(other, paramBoolean);
    }

    @Override
    public FindingSource getCriticalityMode() {
        return entityProxy.q(this.criticalityMode);
    }

    @Override
    public void setDescription(String paramString) {
        entityProxy.F(description, paramString);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is the proxies' equality. The instanceof check also makes equals(null) false.
        return obj instanceof AlternativeEntity && ((AlternativeEntity)obj).entityProxy.equals(this.entityProxy);
    }

    @Override
    public Date getUpdatedAt() {
        return entityProxy.q(updated);
    }

    @Override
    public void setQuizId(String paramString) {
        entityProxy.F(quizId, paramString);
    }

    @Override
    public String getTitle() {
        return entityProxy.q(title);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals, so equal entities hash alike as long as the proxy
        // keeps its own equals and hashCode consistent.
        return entityProxy.hashCode();
    }

    @Override
    public Criticality getCriticality() {
        return entityProxy.q(criticality);
    }

    @Override
    public void setSlug(RollPosition paramRollPosition) {
        entityProxy.F(slug, paramRollPosition);
    }

    @Override
    public void setCriticalityMode(FindingSource criticalityMode) {
        // The parameter shadows the static attribute, so this.criticalityMode is needed to name
        // the descriptor. Without it, the parameter would be passed twice.
        entityProxy.F(this.criticalityMode, criticalityMode);
    }

    @Override
    public void setTitle(String paramString) {
        entityProxy.F(title, paramString);
    }

    @Override
    public void setAlert(String paramString) {
        entityProxy.F(alert, paramString);
    }

    @Override
    public void setUnits(String[] strings) {
        entityProxy.F(units, strings);
    }

    @Override
    public String toString() {
        return entityProxy.toString();
    }

    @Override
    public void setQuestion(Survey question) {
        // Same shadowing as in setCriticalityMode: this.question names the descriptor, and
        // question is the new Survey.
        entityProxy.F(this.question, question);
    }
}
