/*
 * Supplies the dashboard's data as RxJava streams taken from the injected repositories and
 * services, and animates a number shown in a TextView. Most methods pass straight through to one
 * collaborator. loadSpotDetails chains the selected context into a workspace lookup,
 * updateSpotStatus pairs a status lookup with an adherence update, and isEmpty blocks on a role
 * stream.
 */
package app.spot;

import android.os.Handler;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.answer.RouteWorkspace;
import app.answer.Schedulable;

import app.assessment.RecordService;
import app.assessment.ScheduleService;

import app.context.Context2;
import app.context.ContextRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import app.roles.RoleChecks;
import app.roles.RoleSource;

import io.reactivex.schedulers.Schedulers;

import solutions.dynamox.predict.sensitive.common.AdherenceUpdater;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotStatusCalculator;
import solutions.dynamox.predict.sync.SyncRunner;

import app.workspace.Workspace;
import app.workspace.WorkspaceRepository;

/**
 * Presenter class for dashboard.
 */
public class SpotPresenter {
    private final ContextRepository spotRepository;
    private final SpotRepository spotDao;
    private final SpotStatusCalculator spotMapper;
    private final ScheduleService spotsStore;
    private final RoleSource filterStore;
    private final RecordService rootStore;
    private final WorkspaceRepository syncStore;

    public SpotPresenter(ContextRepository spotRepository, SpotRepository spotDao,
                         SpotStatusCalculator spotMapper, ScheduleService spotsStore,
                         RecordService rootStore, SyncRunner syncRunner,
                         RoleSource filterStore, WorkspaceRepository syncStore) {
        this.spotRepository = spotRepository;
        this.spotDao = spotDao;
        this.spotMapper = spotMapper;
        this.spotsStore = spotsStore;
        this.filterStore = filterStore;
        this.rootStore = rootStore;
        this.syncStore = syncStore;
    }

    /**
     * Looks up the workspace whose server id is the context's getName2() value. It serves as the
     * flatMap function in loadSpotDetails, which is why it declares throws Exception.
     */
    private ObservableSource fetchSpotDetails(Context2 spot) throws Exception {
        return syncStore.findByServerId(spot.getName2());
    }

    public void animateCounter(int oldValue, int newValue, TextView textView, String additionalInfo) {
        // Values of 1 or less skip counting and are set in a single posted update; larger targets
        // are counted step by step from oldValue.
        if(newValue > 1) {
            DecelerateInterpolator interpolator = new DecelerateInterpolator(3.0f);
            int diff = Math.abs(newValue - oldValue);
            // new Handler() binds to the calling thread's Looper, so this method has to run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            // Posts each intermediate value with an interpolated delay.
            for (int i = 0; i <= diff; i++) {
                // Counts down when oldValue is larger, so the value posted at i == diff always
                // equals newValue.
                final int finalValue = oldValue > newValue ? oldValue - i : oldValue + i;
                // The delay is the step index times a decelerating factor. For 0→4, steps 1 to 4
                // get round(8.22)*1=8, round(9.84)*2=20, 10*3=30 and 10*4=40 ms. Step 0 always
                // posts with no delay, so equal old and new values post once, immediately.
                int timeout = Math.round(interpolator.getInterpolation((float) i / diff) * 10) * i;
                handler.postDelayed(() -> {
                    textView.setText(finalValue + additionalInfo);
                }, timeout);
            }
        } else {
            new Handler().postDelayed(() -> {
                textView.setText(newValue + additionalInfo);
            }, 0);
        }

    }

    public Observable<Schedulable> observeSpots() {
        return spotsStore.loadSchedules();
    }

    public Observable<Context2> loadSpots() {
        return spotRepository.findSelected();
    }

    public Observable<Workspace> loadSpotDetails() {
        // flatMap merges the workspace streams of all selected contexts, so their emissions may
        // interleave.
        return loadSpots().flatMap(this::fetchSpotDetails);
    }

    public RouteWorkspace.Status updateSpotStatus(Schedulable schedulable) {
        // The status is resolved before the adherence update runs, and that earlier result is the
        // one returned.
        RouteWorkspace.Status status = spotsStore.resolveStatus(schedulable);
        AdherenceUpdater.updateRouteAdherence(schedulable.getServerId(), spotsStore, rootStore);
        return status;
    }

    public SpotStatusCalculator getMapper() {
        return spotMapper;
    }

    public boolean isEmpty() {
        // Blocks the caller until filterStore.observe() completes, because toList emits only on
        // completion, then returns what hasInspectionRole reports for the collected list; a stream
        // that never completes blocks forever.
        return RoleChecks.hasInspectionRole((List) filterStore.observe().toList().blockingGet());
    }

    public Observable<Schedulable> observeSpotsStream() {
        return spotsStore.queryFalse();
    }

    public Observable<SpotData> observeSpotList() {
        // Subscription work moves to the single scheduler.
        return spotDao.queryFalse().subscribeOn(Schedulers.single());
    }
}
