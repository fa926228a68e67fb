package app.mapper;

import app.answer.Question;
import app.answer.QuestionType;
import app.answer.Survey;
import app.assessment.QuestionSource;
import app.model.ChecklistItem;

import com.google.gson.Gson;

import io.reactivex.Single;

import solutions.dynamox.predict.sync.EntitySyncHandler;

/**
 * Stores a question of the server (ChecklistItem) as the local question entity.
 */
public class QuestionMapper extends EntitySyncHandler<ChecklistItem, Survey> {

    public QuestionMapper(QuestionSource repository) {
        super(repository);
    }

    @Override
    protected Single<Survey> loadLocal() {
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
            question.setType(new Gson().fromJson("\"" + data.getType() + "\"", QuestionType.class));
        }
        question.setSensitivity(data.getSlug());
        return question;
    }
}
