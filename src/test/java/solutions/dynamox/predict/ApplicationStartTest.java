/*
 * Checks, under Robolectric on SDK 35, that the created Application is the app's own
 * PredictApplication and that it builds its dependency injector at start.
 */
package solutions.dynamox.predict;

import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApplicationStartTest {

    @Test
    public void applicationBuildsItsInjector() {
        PredictApplication app = (PredictApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.androidInjector());
    }
}
