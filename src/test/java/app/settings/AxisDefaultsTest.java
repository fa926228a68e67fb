/*
 * Opens the axis preference screen and picks the same axis for two directions through the choice
 * dialogs. It checks that the second pick is refused with a toast and that the saved default axes
 * keep the first pick.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.preferences.AxisPreferenceActivity;
import solutions.dynamox.predict.spot.ComponentType;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AxisDefaultsTest {

    /**
     * Clicks a preference and idles the main looper so its MaterialDialog is shown. It then lays
     * the dialog's list out by hand, because Robolectric does no layout and the view holder for
     * item would otherwise be null, and idles again so the item click is handled.
     */
    private static void pick(AxisPreferencesFragment fragment, String key, int item) {
        fragment.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(item).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void axisChoiceIsSavedAndADuplicateRefused() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AxisPreferenceActivity> host = Robolectric.buildActivity(AxisPreferenceActivity.class).setup();
        AxisPreferencesFragment fragment = (AxisPreferencesFragment) host.get().getSupportFragmentManager().findFragmentByTag("fragment");

        pick(fragment, "x_axis", 4); // VERTICAL
        pick(fragment, "y_axis", 4); // VERTICAL again: refused
        assertEquals(app.getString(R.string.cannot_add_same_axis), ShadowToast.getTextOfLatestToast());
        // The activity is paused before PredictPreferences is read. The asserts show x_axis saved
        // as the axial axis, while the horizontal axis keeps HORIZONTAL because the y_axis pick
        // was refused.
        host.pause();

        PredictPreferences.AxisSettings saved = PredictPreferences.getInstance(app).getDefaultAxis();
        assertEquals(ComponentType.VERTICAL, saved.getAxial());
        assertEquals(ComponentType.HORIZONTAL, saved.getHorizontal());
        assertEquals(ComponentType.RADIAL, saved.getRadial());
    }
}
