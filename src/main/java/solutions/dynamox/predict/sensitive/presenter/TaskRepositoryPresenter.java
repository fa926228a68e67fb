/*
 * Thin layer over the answer, question, alternative and cart repositories, returning their RxJava
 * streams for the screens that edit answers and attachments. Some calls move their work onto the
 * single-thread scheduler, others leave the choice of thread to the subscriber. Two finders fall
 * back to a fresh empty answer when the query fails.
 */
package solutions.dynamox.predict.sensitive.presenter;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import app.answer.Alternative;
import app.answer.Answer;
import app.answer.Attachment;
import app.answer.AssetEntity;
import app.answer.Survey;
import app.answer.Unit;

import app.assessment.AlternativeRepository;
import app.assessment.CartService;
import app.assessment.QuestionSource;
import app.assessment.TaskRepository;

import io.reactivex.schedulers.Schedulers;

public class TaskRepositoryPresenter {

    private final TaskRepository answerRepo;
    private final QuestionSource userRepo;
    private final AlternativeRepository templateRepo;
    private final CartService responseRepo;

    public TaskRepositoryPresenter(TaskRepository answerRepo, QuestionSource userRepo, AlternativeRepository templateRepo, CartService responseRepo){
        this.answerRepo = answerRepo;
        this.templateRepo = templateRepo;
        this.userRepo = userRepo;
        this.responseRepo = responseRepo;
    }

    /**
     * Each call builds a new, unsaved answer.
     */
    public Unit newTask(){
        return new Answer();
    }

    public Attachment newResponse(){
        return new AssetEntity();
    }

    public Completable completeTaskAsync(Unit changelist){
        return answerRepo.remove(changelist);
    }

    /**
     * The Maybe becomes an Observable that emits zero or one alternative.
     */
    public Observable<Alternative> fetchRecords(String template){
        return templateRepo.findByQuiz(template).toObservable();
    }

    public Observable<Attachment> fetchAnswers(Unit changelist){
        return responseRepo.addItem(changelist);
    }

    public Observable<Unit> fetchPending(String category, String quiz, String account){
        return answerRepo.findAfter(category,quiz,account);
    }

    /**
     * Any error from the query is replaced by one fresh answer followed by completion, so
     * subscribers never see the failure.
     */
    public Observable<Unit> fetchOrDefault(String category, String quiz, String account){
        return answerRepo.findBetween(category,quiz,account)
                .onErrorReturnItem(newTask());
    }

    /**
     * Same fallback as fetchOrDefault, over the window query.
     */
    public Observable<Unit> fetchOrFallback(String category, String quiz, String account){
        return answerRepo.findByWindow(category,quiz,account)
                .onErrorReturnItem(newTask());
    }
    public Observable<Attachment> fetchResponses(String period){
        return responseRepo.findItems(period);
    }

    /**
     * Looks up the alternative by the unit's note on the single scheduler.
     */
    public Maybe<Alternative> fetchProfile(Unit changelist){
        return templateRepo.findByQuiz(changelist.getNote())
                .subscribeOn(Schedulers.single());
    }

    public Maybe<Survey> fetchCategory(Unit changelist){
        return userRepo.findByKind(changelist.getKind())
                .subscribeOn(Schedulers.single());
    }

    public Single<Unit> saveTask(Unit changelist){
       return answerRepo.save(changelist)
               .subscribeOn(Schedulers.single());
    }

    /**
     * No scheduler is set, so the repository call runs on the subscriber's thread.
     */
    public Single<Iterable<Unit>> saveAll(List<Unit> changelists){
        return answerRepo.loadAll(changelists);
    }

    public Single<Attachment> saveResponse(Attachment message){
        return responseRepo.save(message)
                .subscribeOn(Schedulers.single());
    }

    public Completable deleteResponse(Attachment message){
        return responseRepo.delete(message);
    }
}
