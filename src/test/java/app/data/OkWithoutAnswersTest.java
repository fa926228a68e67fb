/*
 * Drives AssignmentPresenter over the store. createResponse records a checklist as OK together
 * with the device location, fetchLocation finds that row by checklist and route, and
 * fetchWithState reopens the checklist and drops the row.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.answer.AnswerScores;
import app.answer.RouteWorkspace2;
import app.assessment.AnswerDataSource;
import app.assessment.OkAnswerDataSource;
import app.assessment.QuestionDataSource;
import app.assessment.RouteJustificationDataSource;
import app.assessment.RouteRepositoryImpl;
import app.assessment.RouteWorkspaceRepositoryImpl;
import io.requery.reactivex.ReactiveEntityStore;
import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter;

/**
 * A checklist marked "OK without answers" stores one row for the push, found again by the
 * checklist it belongs to; reopening the checklist removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OkWithoutAnswersTest {

    @Test
    public void okRowIsStoredForItsChecklistAndRemovedOnReopen() {
        ReactiveEntityStore<Object> store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        AssignmentPresenter presenter = new AssignmentPresenter(new QuestionDataSource(store),
                new RouteWorkspaceRepositoryImpl(store), new RouteRepositoryImpl(store),
                new RouteJustificationDataSource(store), new AnswerDataSource(store), new OkAnswerDataSource(store));
        // The checklist is never inserted in this test. setNote holds the route id and
        // setDescription holds the checklist id, the two keys that fetchLocation is given.
        RouteWorkspace2 checklist = new RouteWorkspace2();
        checklist.setName("w1");
        checklist.setNote("route-1");
        checklist.setDescription("checklist-1");
        Location location = new Location("gps");
        location.setLatitude(-27.5);
        location.setLongitude(-48.5);

        // blockingGet waits for the write to finish, so the lookup below sees the row.
        presenter.createResponse(checklist, location).blockingGet();

        AnswerScores ok = presenter.fetchLocation(checklist.getDescription(), checklist.getNote()).blockingGet();
        // The stored row maps onto AnswerScores as follows: the route id in comment, the checklist
        // id in label, latitude -27.5 in maxScore and longitude -48.5 in weight.
        assertEquals("route-1", ok.getComment());
        assertEquals("checklist-1", ok.getLabel());
        assertEquals(-27.5, ok.getMaxScore(), 1e-9);
        assertEquals(-48.5, ok.getWeight(), 1e-9);

        presenter.fetchWithState(checklist).blockingGet();
        // After the reopen the same lookup yields null, so no OK row is left for the push.
        assertNull(presenter.fetchLocation(checklist.getDescription(), checklist.getNote()).blockingGet());
    }
}
