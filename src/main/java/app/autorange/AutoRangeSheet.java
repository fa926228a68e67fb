/*
 * Bottom sheet that runs an auto-range measurement over BLE and reports a chosen DynamicRange to a
 * RangeListener. newInstance stores the device address, name, unit flag and listener. bleDevice
 * must be injected before onCreateView, which builds the binding and view model, wires the finish,
 * close and loader-action callbacks, and streams controller status text into the loader.
 * startRanging subscribes to connectSpot on an IO thread and handles the outcome on the main
 * thread through the onAutoRange handlers, which set the loader state, disconnect and apply the
 * result. The run is disposed on cancel, in onStop and in stopRanging, and the status stream is
 * disposed in onDestroyView.
 */
package app.autorange;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.media.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.BleScanner;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spot.AxisValues;
import solutions.dynamox.predict.spot.DynamicRange;

import dyna.signal.Axis;

import app.binding2.AutorangeBottomSheetBinding;

public class AutoRangeSheet extends BaseFragment implements AutoRangeContract {

    /**
     * Set through AutoRangeInjector.injectDeviceHolder.
     */
    DeviceHolder deviceHolder;

    /**
     * Set through AutoRangeInjector. It must be non-null by onCreateView, and it is disconnected
     * whenever a ranging run succeeds, fails or completes empty.
     */
    DynaBleController bleDevice;
    /**
     * Created in onCreateView with this sheet as its contract; it holds the enabled flags, the
     * step value and the finish and close callbacks that the layout binds to.
     */
    AutoRangeViewModel viewModel;
    AutorangeBottomSheetBinding binding;
    private RangeListener listener;
    private String deviceAddress;
    private String deviceName;
    private Boolean metric;
    /**
     * The ranging run started by startRanging; null until the first run.
     */
    private Disposable subscription;
    /**
     * Feeds status text to showMessage until onDestroyView disposes it.
     */
    private Disposable statusSubscription;
    /**
     * Recommended range from the last successful run; it stays null until applyRange runs, and it
     * is what option 5 reports.
     */
    private DynamicRange currentRange;

    /**
     * Stores the device identity, the unit flag and the listener on a new sheet; the BLE
     * controller is injected separately.
     */
    public static AutoRangeSheet newInstance(String deviceAddress, String deviceName, Boolean isMetric, RangeListener listener) {
        AutoRangeSheet dialog = new AutoRangeSheet();
        dialog.deviceAddress = deviceAddress;
        dialog.deviceName = deviceName;
        dialog.metric = isMetric;
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Maps the checked radio button to a range: option 5 reports currentRange, and options 2, 3
     * and 1 report 2G, 4G and 16G. Any other state, including option 4 or nothing checked, falls
     * back to 8G. The listener is called before the sheet dismisses.
     */
    private void onRangeClicked(View view) {
        if (binding.radioOption5.isChecked()) {
            listener.onRangeSelected(currentRange);
        } else if (binding.radioOption2.isChecked()) {
            listener.onRangeSelected(DynamicRange.RANGE_2G);
        } else if (binding.radioOption3.isChecked()) {
            listener.onRangeSelected(DynamicRange.RANGE_4G);
        }else if (binding.radioOption1.isChecked()){
            listener.onRangeSelected(DynamicRange.RANGE_16G);
        } else {
            listener.onRangeSelected(DynamicRange.RANGE_8G);
        }
        dismiss();
    }

    /**
     * Disposing first stops further callbacks from a run that is still in progress before the
     * sheet goes away.
     */
    private void onCancelClicked(View view) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        dismiss();
    }

    /**
     * Bound to the loader's action button; startRanging itself proceeds only when the step value
     * is at least 1.
     */
    private void onActionClicked(View view) {
        BleScanner.isReadyToScan(requireContext());
        startRanging();
    }

    /**
     * Runs on subscription: it sets loader state 1 and shows every option again, undoing any
     * option hidden by a previous result.
     */
    private void onAutoRangeStart(Disposable disposable) throws Exception {
        binding.loaderLayout.setState(1);
        showAllRanges();
    }

    /**
     * The primary action is enabled only on this path. The recommended value is AxisValues.max(),
     * as applied by applyRange.
     */
    private void onAutoRangeSuccess(AxisValues range) throws Exception {
        bleDevice.disconnect();
        binding.loaderLayout.setState(0);
        viewModel.getPrimaryEnabled().set(true);
        applyRange(range);

        Timber.i("AutoRange result %s", range.max());
    }

    /**
     * The error path sets loader state 2 with an error message and leaves the primary action as it
     * was.
     */
    private void onAutoRangeError(Throwable error) throws Exception {
        bleDevice.disconnect();
        binding.loaderLayout.setState(2);
        binding.loaderLayout.setMessage(getString(R.string.auto_range_msg_error));
        Timber.e(error);
    }

    /**
     * Called when connectSpot ends without emitting a value; disconnecting here too means each
     * terminal path releases the connection.
     */
    private void onAutoRangeComplete() throws Exception {
        bleDevice.disconnect();
    }

    /**
     * Show the recommended range and hide the option that duplicates it
     *
     * @param axisValues represent the recommended range value
     */
    private void applyRange(AxisValues axisValues) {
        // Example: a max of RANGE_4G labels option 5 with the 4G text and hides option 3, so the
        // same range isn't offered twice. The option-to-range pairing matches onRangeClicked,
        // where option 4 is the 8G default.
        currentRange = axisValues.max();
        binding.radioOption5.setText(currentRange.getRes(metric));
        // Any other value hides no option.
        switch (currentRange) {
            case RANGE_2G:
                binding.radioOption2.setVisibility(View.GONE);
                break;
            case RANGE_4G:
                binding.radioOption3.setVisibility(View.GONE);
                break;
            case RANGE_8G:
                binding.radioOption4.setVisibility(View.GONE);
                break;
            case RANGE_16G:
                binding.radioOption1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Update the progress message
     */
    private void showMessage(String msg) {
        binding.loaderLayout.setMessage(msg);
    }

    /**
     * Display all available ranges so the user can change if desired
     */
    private void showAllRanges() {
        binding.radioOption2.setVisibility(View.VISIBLE);
        binding.radioOption3.setVisibility(View.VISIBLE);
        binding.radioOption4.setVisibility(View.VISIBLE);
        binding.radioOption1.setVisibility(View.VISIBLE);
    }

    /**
     * The sheet's container is looked up by Material's design_bottom_sheet id; requireDialog
     * throws if the fragment has no dialog.
     */
    @Override
    public void onStart() {

        super.onStart();

        Dialog dialog = requireDialog();
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // 3 is the expanded state
        bottomSheetBehavior.setState(3);

    }

    /**
     * A running measurement is cancelled when the sheet stops, but the status subscription lasts
     * until onDestroyView.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Disables the primary action and cancels the run; disposal invokes none of the onAutoRange
     * handlers.
     */
    @Override
    public void stopRanging() {
        viewModel.getPrimaryEnabled().set(false);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Disposed before super so that status messages stop reaching showMessage once the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        if (statusSubscription != null && !statusSubscription.isDisposed()) {
            statusSubscription.dispose();
        }
        super.onDestroyView();
    }

    /**
     * The binding is inflated without a parent. Finish and close are routed through the view
     * model, which the layout receives through setBottomSheetModel. The tertiary flag mirrors the
     * metric flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = AutorangeBottomSheetBinding.inflate(inflater);
        viewModel = new AutoRangeViewModel(requireActivity().getApplication(), this);

        BleScanner.isReadyToScan(requireContext());
        binding.titleText.setText(Html.fromHtml(getString(R.string.dynamic_range_text)));
        viewModel.setFinish(this::onRangeClicked);
        viewModel.setClose(this::onCancelClicked);

        binding.loaderLayout.setAction(this::onActionClicked);
        viewModel.getTertiaryEnabled().set(metric);
        binding.setBottomSheetModel(viewModel);
        // Observed on the main thread because showMessage writes to a view; the Disposable is kept
        // only so onDestroyView can dispose it.
        statusSubscription = bleDevice.statusStream()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((msg) -> showMessage(msg))
                .subscribe();

        return binding.getRoot();

    }

    @Override
    public void startRanging() {
        // Does nothing unless the view model's step value is at least 1.
        if (viewModel.getStepValue().get() >= 1) {

            // Connects with the stored address and name, the values 3000 and 0, and all axes. The
            // empty onSuccess consumer exists because the doOn handlers do the work; the error
            // consumer keeps an error from being reported as unhandled by RxJava.
            subscription = bleDevice.connectSpot(deviceAddress, deviceName, 3000, 0, Axis.All)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onAutoRangeStart)
                    .doOnSuccess(this::onAutoRangeSuccess)
                    .doOnError(this::onAutoRangeError)
                    .doOnComplete(this::onAutoRangeComplete)
                    .subscribe(range -> { }, error -> { });

        }
    }
}
