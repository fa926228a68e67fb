/*
 * Configures a scheduled spectral measurement, then sends it spot by spot to the chosen sensors
 * over BLE while a sliced progress view shows each spot's progress. On resume, unless the run is
 * already loaded, setupControls wires the axis radios, frequency and rate spinners and the minute
 * seek bar against the first selected spot. spotIndexMap then gives each spot id a slice, and
 * subscribeSchedule runs scheduleSpot on each spot in turn: load data, start device logging, save
 * the spot as disabled with a timestamp, then disconnect. During a run selectedSpot names the spot
 * being processed, so progress, status and errors are attributed to it. A spot whose chain fails
 * is handed to viewModel.setSpot and skipped; when all spots are done, a dialog offers to accept,
 * cancel or retry whatever viewModel.getSpots() then holds.
 */
package app.spectral;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Observable;

import io.reactivex.Completable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spectral.SpectralFrequencies;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotMetrics;
import solutions.dynamox.predict.spot.SpotRepository;

import app.binding2.FragmentConfigureMeasurementsBinding;

import logging.Logger;

import app.ui.SpinnerItem;

import dyna.signal.CycleResult;

import measurement.Measurement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.injection.InjectingFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class SpotSettingsFragment extends InjectingFragment {
	@Inject DynaBleController bleManager;
	@Inject SpotRepository spotRepository;
	private final CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Subscription of the current scheduling run, replaced by each subscribeSchedule call.
	 */
	private Disposable disposable;
	private FragmentConfigureMeasurementsBinding binding;
	private SpectralScanBindings viewModel;
	private SpotData selectedSpot;
	/**
	 * Maps a spot id to its slice index in the progress view, filled in onResume from the
	 * iteration order of spotIndexes.
	 */
	private final HashMap<Long, Integer> spotIndexMap = new HashMap<>();
	/**
	 * Same map as viewModel.getProgressById(), kept so that slice labels and spot loading follow
	 * one iteration order.
	 */
	private HashMap<Long, Integer> spotIndexes;
	/**
	 * Last minutes value parsed from the session name text; starts at 10 to match the initial
	 * label.
	 */
	private int scheduledMinutes = 10;

	public static SpotSettingsFragment newInstance(SpectralScanBindings viewModel) {
		SpotSettingsFragment fragment = new SpotSettingsFragment();
		fragment.viewModel = viewModel;
		return fragment;
	}

	private void setupControls() {
		// With no spots in the progress map, none of the controls are wired and selectedSpot stays
		// null.
		if (viewModel.getProgressById().size() > 0) {
			selectedSpot = spotRepository.findById(viewModel.getProgressById().entrySet().iterator().next().getKey()).blockingGet();
			viewModel.setBleDevice(AxisSelection.All);
			populateChannelSpinner();

			binding.axesGroup.setOnCheckedChangeListener(this::onScheduleModeChanged);

			viewModel.setSampleCount(10);
			// Seek bar progress 0..50 maps to 10..60 minutes
			binding.schedulerSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Example: progress 25 gives 35 minutes, which is shown in the label with the
					// cursor at its end and passed to setSampleCount.
					int scheduledTime = 10 + progress;

					String scheduledString = String.valueOf(scheduledTime);
					binding.labelInput.setText(scheduledString);
					binding.labelInput.setSelection(scheduledString.length());
					viewModel.setSampleCount(scheduledTime);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}
			});

			viewModel.getSessionName().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
				@Override
				public void onPropertyChanged(Observable sender, int propertyId) {
					try {
						// Non-numeric text is logged and leaves scheduledMinutes at its previous
						// value.
						scheduledMinutes = Integer.parseInt(Objects.requireNonNull(viewModel.getSessionName().get()));
					} catch (NumberFormatException e) {
						Logger.error(e);
					}

					if (!binding.labelInput.getText().toString().isEmpty()) {
						// Example: 45 moves the bar to progress 35; values below 10 leave the bar
						// where it is, and isScheduledTimeValid then reports false.
						if (scheduledMinutes >= 10 && scheduledMinutes <= 60) {
							binding.schedulerSeek.setProgress(scheduledMinutes - 10);
						}
						// Above 60, the bar and the label are clamped to 60 and the user is
						// warned.
						if (scheduledMinutes > 60) {
							binding.schedulerSeek.setProgress(50);
							binding.labelInput.setText(String.valueOf(60));
							Toast.makeText(getContext(), R.string.invalid_scheduled_time, Toast.LENGTH_LONG).show();
						}
					}
				}
			});
		}
	}

	private void onScheduleModeChanged(RadioGroup radioGroup, int i) {
		// The radios are checked in order, so if none is checked the axis stays unchanged; the
		// spinner is rebuilt because its options depend on whether all axes are selected.
		if (binding.allAxisRadio.isChecked()) {
			viewModel.setBleDevice(AxisSelection.All);
		} else if (binding.xLabelRadio.isChecked()) {
			viewModel.setBleDevice(AxisSelection.X);
		} else if (binding.yLabelRadio.isChecked()) {
			viewModel.setBleDevice(AxisSelection.Y);
		} else if (binding.zLabelRadio.isChecked()) {
			viewModel.setBleDevice(AxisSelection.Z);
		}
		populateChannelSpinner();
	}

	private void onConfirmRetry(List spots, MaterialDialog dialog, DialogAction action) {
		for (Object v : viewModel.getSpots()) {
			viewModel.setSelectedSpot((SpotData) v);
		}

		// Equal sizes mean every slice's spot is in the list, so the run is marked as an error;
		// otherwise it is marked loaded.
		if (spots.size() == spotIndexMap.size()) {
			binding.sliceProgress.resetAll();
			viewModel.setStatus(LoadState.STATE_ERROR.getValue());
		} else {
			viewModel.setStatus(LoadState.STATE_LOADED.getValue());
		}
	}

	private void onRejectSchedule(MaterialDialog dialog, DialogAction action) {
		binding.sliceProgress.resetAll();
		viewModel.setStatus(LoadState.STATE_ERROR.getValue());
	}

	private void onDialogRetry(List spots, MaterialDialog dialog, DialogAction action) {
		applySpotResults(spots);
	}

	private void updateSliceProgress(Pair progress) {
		Integer index = spotIndexMap.get(selectedSpot.getId());
		// The event's second element is itself a pair whose second element is the Integer slice
		// value; events for a spot without a slice are ignored.
		if (index != null) binding.sliceProgress.setSliceValue(((Integer) ((Pair) progress.second).second).intValue(), index);
	}

	private static void markSpotScheduled(SpotData spot, Disposable d) {
		// Runs when the save is subscribed, marking the spot disabled and stamping it with the
		// current time.
		spot.setEnabled(false);
		spot.setTimestamp(new Date());
	}

	private void stopMeasurement() {
		bleManager.disconnect();
	}

	private ObservableSource<Pair<CycleResult, List<Measurement>>> measureSpot(SpotData spot, Pair<CycleResult, List<Measurement>> cycle) {
		// The steps run in order: logging must start before the spot is saved, and the disconnect
		// happens only after the save completes; the incoming cycle is then emitted as the single
		// item.
		return bleManager.startDeviceLogging(spot)
				.andThen(createSaveCompletable(spot))
				.doOnComplete(this::stopMeasurement)
				.toSingleDefault(cycle)
				.toObservable();
	}

	private ObservableSource<? extends Pair<CycleResult, List<Measurement>>> scheduleSpot(SpotData spot) {
		Logger.info("Attempt: %s", spot.getDescription());
		// Set before loading, so the progress, status and error handlers refer to this spot.
		this.selectedSpot = spot;
		// onErrorResumeNext turns a failure into an empty result, so concatMap moves on to the
		// next spot.
		return bleManager.loadData(spot, false, false)
				.flatMapObservable(cycle -> measureSpot(spot, cycle))
				.onErrorResumeNext(this::onScheduleError);
	}

	private void onSchedulingDisposed() {
		bleManager.disconnect();
	}

	private void showSpotErrorDialog() {
		// The run has completed, so its disposable is released before the dialog is shown.
		disposable.dispose();
		// Copied because a retry clears viewModel.getSpots() before rescheduling.
		List spots = new ArrayList<>(viewModel.getSpots());
		if (spots.isEmpty()) viewModel.setStatus(LoadState.STATE_LOADED.getValue());
		// The dialog is not cancelable, so the user must choose confirm, cancel or retry.
		if (spots.size() > 0) {
			new MaterialDialog.Builder(requireContext())
					.cancelable(false)
					.title(R.string.warning)
					.content(R.string.spot_error_content)
					.positiveText(R.string.confirm)
					.negativeText(R.string.cancel)
					.onPositive((dialog, action) -> onConfirmRetry(spots, dialog, action))
					.onNegative((dialog, action) -> onRejectSchedule(dialog, action))
					.neutralText(R.string.retry)
					.onNeutral((dialog, action) -> onDialogRetry(spots, dialog, action))
					.build().show();
		}
	}

	private void showStatus(String status) {
		// Shows the current spot's name and the status on two lines; skipped until a spot is
		// selected.
		if (selectedSpot != null) viewModel.setSessionName(selectedSpot.getName() + "\n" + status);
	}

	private void applySpotResults(List<SpotData> spots) {
		// Cleared first, so only spots that fail during this retry build up in the list.
		viewModel.getSpots().clear();

		for (SpotData spot : spots) {
			Integer index = spotIndexMap.get(spot.getId());
			// Resets the retried spots' slices to zero before they run again.
			if (index != null) binding.sliceProgress.setSliceValue(0.0F, index);
		}
		subscribeSchedule(spots);
		// Added after subscribeSchedule assigns the new disposable, so onPause disposes the retry
		// as well.
		disposables.add(disposable);
	}

	private io.reactivex.Observable<Pair<CycleResult, List<Measurement>>> onScheduleError(Throwable e) {
		// Hands the failing spot to the view model and completes without items, which keeps one
		// error from ending the whole run.
		viewModel.setSpot(selectedSpot);
		return io.reactivex.Observable.empty();
	}

	private void populateChannelSpinner() {
		boolean isX = binding.allAxisRadio.isChecked();
		List<SpinnerItem> list = new ArrayList<>();
		// Option labels are half the value by integer division (for example, 5 gives 2), while the
		// item keeps the full value.
		for (int val : SpectralFrequencies.getHighFrequencies(isX, selectedSpot.getRule(), selectedSpot.getConnection())) {
			String name = String.valueOf(val / 2);
			list.add(new SpinnerItem(name, val));
		}
		AppCompatSpinner spinner = binding.frequencySpinner;
		setSpinnerItems(spinner, list);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Each selection stores the chosen value with setCountdown and rebuilds the rate
				// spinner for it.
				int high = (int) ((SpinnerItem) binding.frequencySpinner.getSelectedItem()).getValue();
				viewModel.setCountdown(high);
				populateValueSpinner();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		spinner.setSelection(0);
	}

	private Completable createSaveCompletable(SpotData spot) {
		return spotRepository.save(spot)
				.doOnSubscribe(d -> markSpotScheduled(spot, d))
				.ignoreElement();
	}

	private void setupSliceLabels() {
		List<SpotData> spots = loadSpots(spotIndexes);
		int i = 0;
		// Sized from the same map that loadSpots iterates, so there is one slot per loaded spot.
		String[] names = new String[spotIndexes.size()];
		for (SpotData spot : spots) {
			String line;
			// Names longer than 15 characters are cut to their first 13 followed by "... ", so a
			// 20-character name keeps 13 characters; every title ends with a %s placeholder.
			if (spot.getName().length() > 15) {
				line = spot.getName().substring(0, 13) + "... ";
				names[i++] = line + ": %s";
			} else names[i++] = spot.getName() + ": %s";
		}
		binding.sliceProgress.setTitles(names);
	}

	private void populateValueSpinner() {
		int highFreq = (int) ((SpinnerItem) binding.frequencySpinner.getSelectedItem()).getValue();

		// The rates depend on the chosen high frequency, the axis mode, and the selected spot's
		// rule and connection.
		List<Double> values = SpectralFrequencies.getFilteredRates(highFreq, binding.allAxisRadio.isChecked(), selectedSpot.getRule(), selectedSpot.getConnection());
		List<SpinnerItem> list = new ArrayList<>();
		for (double val : values) {
			String name = String.format(Locale.getDefault(), "%.2f", val / 1);
			list.add(new SpinnerItem(name, val));
		}
		AppCompatSpinner spinner = binding.durationSpinner;
		setSpinnerItems(spinner, list);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				int high = (int) ((SpinnerItem) binding.frequencySpinner.getSelectedItem()).getValue();
				double rate = (double) ((SpinnerItem) binding.durationSpinner.getSelectedItem()).getValue();
				viewModel.setFrequency(rate);
				// The line count shown is SpotMetrics.halfScaled of the selected frequency and
				// rate.
				binding.lineNumberInput.setText(String.valueOf(SpotMetrics.halfScaled(high, rate)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		spinner.setSelection(0);
	}

	private void setSpinnerItems(AppCompatSpinner spinner, List<SpinnerItem> items) {
		// A fresh adapter on each call replaces any earlier items in the spinner.
		ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	private List<SpotData> loadSpots(HashMap<Long, Integer> ids) {
		List<SpotData> spots = new ArrayList<>();
		for (Map.Entry<Long, Integer> entry : ids.entrySet()) {
			// Blocks once per id, in the map's iteration order, which is the same order used for
			// the slice indexes.
			spots.add(spotRepository.findById(entry.getKey()).blockingGet());
		}
		return spots;
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.scrollView.fullScroll(33);

		// Skipped once the run is loaded, so returning to the fragment doesn't schedule again.
		if (viewModel.getProgress().get() != LoadState.STATE_LOADED.getValue()) {
			setupControls();
			binding.sliceProgress.setSliceNumbers(viewModel.getProgressById().size());
			spotIndexes = viewModel.getProgressById();
			// Progress events move to the main thread because updateSliceProgress changes views.
			final Disposable d = bleManager.progressStream().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateSliceProgress);
			int i = 0;
			// Indexes follow the map's iteration order; this map must be filled before the
			// schedule starts, because progress events look spots up in it.
			for (Map.Entry<Long, Integer> entry : spotIndexes.entrySet()) {
				spotIndexMap.put(entry.getKey(), i++);
			}
			setupSliceLabels();
			viewModel.getSpots().clear();
			// Cleared before the run, so the dialog at the end sees only what this run adds.
			subscribeSchedule(loadSpots(spotIndexes));
			disposables.add(disposable);
			disposables.add(d);
			disposables.add(bleManager.statusStream().subscribe(this::showStatus));

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentConfigureMeasurementsBinding.inflate(inflater);
		binding.setViewModel(viewModel);

		// Matches the seek bar minimum and the default of scheduledMinutes; the text callback is
		// registered later in setupControls, so this doesn't trigger it.
		int initialScheduledTime = 10;
		String scheduledString = String.valueOf(initialScheduledTime);
		binding.labelInput.setText(scheduledString);
		viewModel.getSessionName().set(scheduledString);

		// Placeholder listener; populateChannelSpinner installs the working one.
		binding.frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		return binding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		// clear disposes the run, progress and status subscriptions but leaves the container
		// usable for the next onResume; disposing an active run also disconnects through
		// onSchedulingDisposed.
		disposables.clear();
	}

	void subscribeSchedule(List<SpotData> spots) {
		// concatMap schedules one spot at a time in list order; completion is delivered on the
		// main thread because it leads to the dialog.
		disposable = io.reactivex.Observable.fromIterable(spots)
				.concatMap(this::scheduleSpot)
				.doOnDispose(this::onSchedulingDisposed)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(this::showSpotErrorDialog)
				.subscribe();
	}

	protected boolean isScheduledTimeValid() {
		// The range is inclusive: 10 and 60 are valid, while 9 and 61 are not.
		return scheduledMinutes >= 10 && scheduledMinutes <= 60;
	}
}
