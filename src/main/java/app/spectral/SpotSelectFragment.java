/*
 * Bottom-sheet wizard with three pages: spot scan and selection, schedule settings, and the
 * schedule download. All three share one SpotSelectViewModel. This fragment's handlers replace the
 * view model's button listeners; they change the step index and then call updatePager, so the
 * pager shows the page of that index. Next checks each step before advancing: one to four spots
 * forming a valid combination on the first page, a valid time on the second. Start runs the spot
 * scan on the first page, or the countdown and signal scan on the last.
 */
package app.spectral;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.databinding.ObservableInt;

import app.binding2.SimultaneousSpectralBottomSheetBinding;
import app.media.BaseFragment;
import app.spot.adjustments.SpotPagerAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

public class SpotSelectFragment extends BaseFragment {

    /**
     * Injected by SpotSelectFragmentInjector; isValidCombination reads spots from it.
     */
    SpotRepository spotSource;
    private SimultaneousSpectralBottomSheetBinding binding;
    private SpotSelectViewModel viewModel;
    private SpotPagerAdapter pagerAdapter;
    private SpotScanFragment spotListFragment;
    private SpotSettingsFragment timeFragment;
    private SpectralScheduleFragment spectralFragment;
    private ScheduleCallback callback;

    public SpotSelectFragment() {
    }

    private static void expandBottomSheet(Dialog dialog) {
        // Runs from onStart, once the dialog exists, so the sheet opens fully expanded instead of
        // peeking.
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initPager() {
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new SpotPagerAdapter(getChildFragmentManager());
        spotListFragment = SpotScanFragment.newInstance(viewModel);
        timeFragment = SpotSettingsFragment.newInstance(viewModel);
        spectralFragment = SpectralScheduleFragment.newInstance(viewModel);

        // Pages are added in step order, so the page index equals the step index.
        pagerAdapter.addFragment(spotListFragment);
        pagerAdapter.addFragment(timeFragment);
        pagerAdapter.addFragment(spectralFragment);

        // nor does the pager bring back the pages it held
        binding.viewPager.setSaveEnabled(false);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    // Navigate to next fragment
    private void onNextClicked(View view) {
        ObservableInt currentIndex = viewModel.getStepState();
        switch (currentIndex.get()) {
            case 0: {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(requireContext());
                builder.title(R.string.warning);
                // The selection must hold one to four spots; e.g. five selected shows the
                // select_spots warning and stays on the first page.
                if (viewModel.getProgressById().size() < 1) {
                    builder.content(R.string.no_spot_selected);
                    builder.show();
                } else if (viewModel.getProgressById().size() > 4) {
                    builder.content(R.string.select_spots);
                    builder.show();
                } else if (!isValidCombination(viewModel.getProgressById())) {
                    builder.content(R.string.invalid_combination);
                    builder.show();
                } else {
                    // The step advances before the state becomes loading; the step callback keeps
                    // the state at step 1, so the start button stays hidden.
                    currentIndex.set(currentIndex.get() + 1);
                    viewModel.getProgress().set(LoadState.STATE_LOADING.getValue());
                }
                break;
            }
            case 1:
                // On the settings step, the settings page decides whether its time is valid.
                if (timeFragment.isScheduledTimeValid()) {
                    currentIndex.set(currentIndex.get() + 1);
                } else {
                    Toast.makeText(getContext(), R.string.invalid_scheduled_time, Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Also runs on the last step, where Next has no case and the page stays the same.
        updatePager();
    }

    // Back to the previous fragment
    private void onBackClicked(View view) {
        ObservableInt currentValue = viewModel.getStepState();
        switch (currentValue.get()) {
            case 1:
                currentValue.set(currentValue.get() - 1);
                updatePager();
                break;
            case 2:
                currentValue.set(currentValue.get() - 1);
                // Going back from the schedule page shows the start button again.
                viewModel.getStartVisible().set(true);
                break;
        }
        updatePager();
    }

    // Start Spectral Scheduler
    private void onStartClicked(View view) {
        switch (viewModel.getStepState().get()) {
            case 0:
                // Start scans for spots on the first page and starts the countdown and signal scan
                // on the schedule page; the settings step has no start action.
                spotListFragment.startScan();
                break;
            case 2:
                spectralFragment.startSchedule();
                break;
        }
        updatePager();
    }

    private void onFinishClicked(View view) {
        dismiss();
    }

    // Request close dialog
    private void onCloseClicked(View view) {
        dismiss();
    }

    // Selected spot combination validator
    private boolean isValidCombination(HashMap<Long, Integer> selectedSpots) {
        // Rejects any spot whose connection FwCapabilities does not support, and any mix of high-
        // and low-frequency spots; e.g. three high and none low passes, two high and one low
        // fails.
        int highFreqCount = 0, lowFreqCount = 0;
        for (Map.Entry<Long, Integer> o : selectedSpots.entrySet()) {
            SpotData spot = spotSource.findById(o.getKey()).blockingGet();
            if (!FwCapabilities.isSupported(spot.getConnection())) {
                return false;
            }
            if (spot.getRule().isHighFreq()) {
                highFreqCount++;
            } else {
                lowFreqCount++;
            }
        }
        // True when at least one of the counts is zero, which includes an empty selection.
        return lowFreqCount <= 0 || highFreqCount <= 0;
    }

    // Create a new scheduler instance
    public static SpotSelectFragment newInstance(ScheduleCallback callback) {
        SpotSelectFragment scheduleFragment = new SpotSelectFragment();
        // The callback is set directly, not through arguments.
        scheduleFragment.callback = callback;
        return scheduleFragment;
    }

    private void updatePager() {
        // executePendingBindings applies the flag changes at once instead of at the next frame.
        binding.viewPager.setCurrentItem(viewModel.getStepState().get());
        binding.executePendingBindings();
    }

    /**
     * The pages are built anew with each view, so those of an earlier instance are not restored:
     * their view model is handed in only by their factories.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // requireNonNull throws if no dialog is attached to this fragment.
        expandBottomSheet(Objects.requireNonNull(dialog));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SimultaneousSpectralBottomSheetBinding.inflate(inflater);
        // A new view model for each view; initPager hands it to all three pages.
        viewModel = new SpotSelectViewModel(requireActivity().getApplication());
        // These handlers replace the view model's logging defaults before the binding is set, so
        // the layout uses them.
        viewModel.onFinishClick = this::onFinishClicked;
        viewModel.onCloseClick = this::onCloseClicked;
        viewModel.onReloadClick = this::onStartClicked;
        viewModel.onIncrementClick = this::onNextClicked;
        viewModel.onDecrementClick = this::onBackClicked;
        initPager();
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
