/*
 * Inflates two data-bound layouts under Robolectric, attaches a view model and checks that the
 * generated bindings copy model values into views, both when the model is first set and after
 * later changes to its observable fields. Each check calls executePendingBindings first, so that
 * the pending changes reach the views before they are read.
 */
package app.binding2;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.spot.WorkspaceViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.GaugeViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BindingLogicTest {

    /**
     * Wraps the application in AppTheme so that theme attributes the layouts refer to resolve
     * during inflation; a null parent inflates the layout on its own.
     */
    private static View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null, false);
    }

    @Test
    public void scanProgressFollowsTheGaugeModel() {
        ScanningProgressBinding binding = new ScanningProgressBinding(null, inflate(R.layout.scan_progress_bar));
        GaugeViewModel model = new GaugeViewModel();
        model.getValueData().set(40);
        binding.setWidgetModel(model);
        binding.executePendingBindings();
        assertEquals(40, binding.progressBar.getProgress());
        // The enabled field is never set before this point, and the container stays hidden;
        // setting it true below makes it visible.
        assertEquals(View.GONE, binding.containerLayout.getVisibility());

        // the binding observes the model's fields: later changes reach the views
        model.getEnabledData().set(true);
        model.getValueData().set(75);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.containerLayout.getVisibility());
        assertEquals(75, binding.progressBar.getProgress());
    }

    @Test
    public void dashboardShowsTheWorkspaceCounts() {
        FragmentDashboardBindingImpl binding = new FragmentDashboardBindingImpl(null, inflate(R.layout.fragment_dashboard));
        WorkspaceViewModel model = new WorkspaceViewModel();
        model.setOnWorkspaceClickListener(v -> { });
        model.getMessage().set("2 spots late");
        model.getEmpty().set(40);
        model.getActiveCount().set(3);
        binding.setViewModel(model);
        binding.executePendingBindings();
        assertEquals("2 spots late", binding.criticalText.getText().toString());
        // percentText is built from getEmpty, so 40 reads "40% critical" and the later 55 reads
        // "55% critical"; predictiveLabel shows getActiveCount in the same way, giving "3%
        // active".
        assertEquals("40% critical", binding.percentText.getText().toString());
        assertEquals("3% active", binding.predictiveLabel.getText().toString());

        model.getEmpty().set(55);
        binding.executePendingBindings();
        assertEquals("55% critical", binding.percentText.getText().toString());
    }
}
