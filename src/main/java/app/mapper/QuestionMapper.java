/*
 * Converts one server checklist item into the local question entity. convert lets the base sync
 * handler supply the entity, and fill then copies the item's fields onto it and merges its
 * alternatives into the question's option list. Each incoming alternative is matched to a stored
 * one by server id, or added as new, and then filled. The merged list is finally written to the
 * question's alternatives relation.
 */
package app.mapper;

import app.answer.Alternative;
import app.answer.AlternativeEntity;
import app.answer.Question;
import app.answer.QuestionType;
import app.answer.Survey;
import app.assessment.QuestionSource;
import app.model.ChecklistItem;
import app.model.ReadingType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import solutions.dynamox.predict.sync.EntitySyncHandler;

/**
 * Stores a question of the server (ChecklistItem) as the local question entity, with its
 * alternatives (saved with the question; one already stored is updated by its server id).
 */
public class QuestionMapper extends EntitySyncHandler<ChecklistItem, Survey> {

    public QuestionMapper(QuestionSource repository) {
        super(repository);
    }

    @Override
    protected Single<Survey> loadLocal() {
        // A fresh question for the base handler to start from.
        return Single.just(new Question());
    }

    @Override
    public Single<Survey> convert(ChecklistItem data) {
        return super.convert(data).map(question -> fill(data, question));
    }

    private static Survey fill(ChecklistItem data, Survey question) {
        question.setIdentifier(data.getTitle());
        question.setDescription(data.getDescription());
        question.setMandatory(data.getImageRequired());
        question.setMultiple(data.getAudioRequired());
        question.setEnabled(data.getNoteRequired());
        question.setVisible(data.getEnableOtherAlternative());
        question.setOrder(data.getSort());
        question.setPosition(data.getVersion());
        question.setQuizId(data.getQuizId());
        question.setParentId(data.getParentId());
        if (data.getType() != null) {
            // Wrapping the name in quotes makes it a JSON string, so Gson maps it to a
            // QuestionType constant through its serialized names.
            question.setType(new Gson().fromJson("\"" + data.getType() + "\"", QuestionType.class));
        }
        question.setSensitivity(data.getSlug());
        // Existing options are kept, so alternatives missing from the incoming item stay in the
        // list.
        List<Alternative> options = question.getOptions() == null ? new ArrayList<>() : question.getOptions();
        for (app.model.Question item : data.getAlternatives()) {
            Alternative alternative = null;
            // The whole list is scanned and the last option with the same server id wins; with no
            // match, a new alternative is appended.
            for (Alternative stored : options) {
                alternative = item.getRemoteId().equals(stored.getServerId()) ? stored : alternative;
            }
            if (alternative == null) {
                alternative = new AlternativeEntity();
                options.add(alternative);
            }
            fill(item, alternative, question);
        }
        // Written through the entity proxy so the relation holds the merged list, including the
        // alternatives appended above.
        Question.ENTITY_TYPE.getProxyProvider().apply((Question) question).set(Question.ALTERNATIVES, options);
        return question;
    }

    private static void fill(app.model.Question data, Alternative alternative, Survey question) {
        // Copies the server alternative's fields and links it back to its question, so a rerun
        // overwrites a matched alternative instead of duplicating it.
        alternative.setServerId(data.getRemoteId());
        alternative.setCreatedAt(data.getCreatedAt());
        alternative.setUpdatedAt(data.getUpdatedAt());
        alternative.setDeleted(true);
        alternative.setQuestion(question);
        alternative.setQuizId(data.getQuizId());
        alternative.setTitle(data.getTitle());
        alternative.setDescription(data.getDescription());
        alternative.setAlert(data.getAlert());
        alternative.setSort(data.getSort());
        alternative.setOther(data.isOther());
        alternative.setSlug(data.getSlug());
        alternative.setCriticality(data.getCriticality());
        alternative.setCriticalityMode(data.getCriticalityMode());
        // an alternative without a measurement has no units (the criticality sheet takes an empty list)
        alternative.setUnits(data.getManualMeasurement() != null && data.getManualMeasurement().getUnits() != null
                ? data.getManualMeasurement().getUnits().toArray(new String[0]) : new String[0]);
        // An empty type string is skipped here, which leaves any earlier type in place.
        if (data.getType() != null && !data.getType().isEmpty()) {
            alternative.setType(new Gson().fromJson("\"" + data.getType() + "\"", ReadingType.class));
        }
    }
}
