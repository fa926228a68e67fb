/*
 * Declares the abstract binding for the fragment_dashboard layout. It exposes the cards, the two
 * pie charts, their containers and the metric text views as public final fields, and it holds a
 * WorkspaceViewModel. FragmentDashboardBindingImpl extends it: its constructor resolves the views
 * from the inflated tree and passes them into this constructor. Its setViewModel and
 * executeBindings then copy view-model values into the text fields and a click listener. The
 * static factories let the data-binding library build that implementation when the layout is
 * inflated.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDashboardBinding extends ViewDataBinding {

	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.widget.ImageButton closeButton;
	public final androidx.cardview.widget.CardView cardMachines;
	public final android.widget.RelativeLayout predictiveContainer;
	public final android.widget.RelativeLayout sensitiveContainer;
	public final com.github.mikephil.charting.charts.PieChart predictiveChart;
	public final com.github.mikephil.charting.charts.PieChart sensitiveChart;
	public final android.widget.TextView predictiveLabel;
	public final android.widget.TextView sensitiveLabel;
	public final android.widget.TextView criticalText;
	public final android.widget.TextView percentText;
	public final android.widget.TextView lateText;
	public final android.widget.TextView openText;
	public final android.widget.TextView doneText;
	public final android.widget.TextView justifiedText;
	public final android.widget.TextView activeText;
	public final android.widget.TextView subtitleText;
	/**
	 * Assigned by the implementation's setViewModel and read there at the start of each
	 * executeBindings pass. While it is null, every bound text falls back to the values computed
	 * for a null model.
	 */
	protected app.spot.WorkspaceViewModel viewModel;

	protected FragmentDashboardBinding(Object bindingComponent, View root, int localFieldCount,
										androidx.constraintlayout.widget.ConstraintLayout rootLayout,
										android.widget.ImageButton closeButton,
										android.widget.TextView adherenceOutRootText,
										androidx.cardview.widget.CardView cardMachines,
										androidx.cardview.widget.CardView cardSensitive,
										androidx.cardview.widget.CardView cardWorkspace,
										android.view.View criticalColor,
										android.view.View dividerPredictive,
										android.view.View dividerSensitive,
										android.widget.ImageView imgArrowPredictive,
										android.widget.ImageView imgArrowSensitive,
										android.view.View justifiedColor,
										android.view.View lateColor,
										android.widget.RelativeLayout layoutGoPredictive,
										android.widget.RelativeLayout layoutGoSensitive,
										android.view.View openColor,
										android.view.View pendingColor,
										com.github.mikephil.charting.charts.PieChart predictiveChart,
										androidx.constraintlayout.widget.ConstraintLayout predictiveContainer,
										androidx.constraintlayout.widget.ConstraintLayout predictiveDataContainer,
										androidx.constraintlayout.widget.ConstraintLayout predictiveMetrics,
										android.widget.TextView predictiveTitle,
										android.widget.ProgressBar progressAdherenceCalculation,
										androidx.constraintlayout.widget.ConstraintLayout progressContainer,
										android.widget.ProgressBar progressPredictive,
										android.view.View realizedColor,
										com.github.mikephil.charting.charts.PieChart sensitiveChart,
										androidx.constraintlayout.widget.ConstraintLayout sensitiveContainer,
										androidx.constraintlayout.widget.ConstraintLayout sensitiveDataContainer,
										androidx.constraintlayout.widget.ConstraintLayout sensitiveMetrics,
										android.widget.TextView sensitiveTitle,
										android.view.View successColor,
										android.widget.TextView txtActive,
										android.widget.TextView txtAdherence,
										android.widget.TextView txtAdherenceCalculation,
										android.widget.TextView txtMessage,
										android.widget.TextView txtCritical,
										android.widget.TextView txtDone,
										android.widget.TextView txtJustified,
										android.widget.TextView txtLate,
										android.widget.TextView txtOpen,
										android.widget.TextView txtPending,
										android.widget.TextView txtSpotCount,
										android.widget.TextView txtSpotsTitle) {
		// Registers the root and the number of observable slots with ViewDataBinding. The
		// implementation passes 6, one slot per view-model observable it watches. Each final field
		// below is then bound to one of the constructor arguments, and this single assignment is
		// the only one it ever gets.
		super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.cardMachines = cardSensitive;
        this.predictiveContainer = layoutGoPredictive;
        this.sensitiveContainer = layoutGoSensitive;
        this.predictiveChart = predictiveChart;
        this.sensitiveChart = sensitiveChart;
        this.predictiveLabel = txtActive;
        this.sensitiveLabel = txtAdherence;
        this.criticalText = txtMessage;
        this.percentText = txtCritical;
        this.lateText = txtLate;
        this.openText = txtOpen;
        this.doneText = txtDone;
        this.justifiedText = txtJustified;
        this.activeText = txtPending;
        this.subtitleText = txtSpotCount;
	}
	/**
	 * Implemented by FragmentDashboardBindingImpl, which stores the model, sets its dirty bit and
	 * schedules a rebind.
	 */
	public abstract void setViewModel(app.spot.WorkspaceViewModel ViewModel);

    /**
     * Returns the last model set, or null before setViewModel has been called.
     */
    public app.spot.WorkspaceViewModel getViewModel() { return viewModel; }

	// Static Binding Methods
	/**
	 * Inflate a new view and bind it to the root.
	 */
	@Deprecated
	public static FragmentDashboardBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
		// Inflates detached, with a null parent and attachToRoot false. The result is whichever
		// ViewDataBinding the library maps to fragment_dashboard, cast to this base type.
		return (FragmentDashboardBinding)androidx.databinding.ViewDataBinding.inflateInternal(
			inflater, solutions.dynamox.predict.R.layout.fragment_dashboard, null, false, bindingComponent);
	}
	/**
	 * Inflate a new view and bind it to the root.
	 */
	public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
		// Supplies DataBindingUtil's default component, so callers need not pass one.
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
