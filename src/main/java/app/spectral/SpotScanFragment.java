/*
 * Scans for nearby spots over BLE for a fixed window and lists those that can take a scheduled
 * measurement. On the first onResume it starts a fresh scan, which clears the lists, the adapter
 * and the listener's progress map, then starts a timer and the scanner. Each scan result is
 * matched to a stored spot and, if eligible, added to the adapter. When the timer completes or the
 * fragment pauses, stopScan halts the scanner and tells the listener whether nothing was found. On
 * later resumes the checked items are replayed to the listener instead of rescanning.
 */
package app.spectral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

import app.binding2.FragmentSpotListBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.injection.InjectingFragment;

public class SpotScanFragment extends InjectingFragment {
	/**
	 * Spots and their signal strengths are kept as parallel lists, one index per spot; the spot
	 * list stays null until the first scan, and onResume uses that to choose between scanning and
	 * replaying.
	 */
	private List<SpotData> foundSpots;
	private List<Integer> foundRssis;
	private SpotSelectionAdapter adapter;
	private SpotSelectionListener listener;
	private Disposable scanSubscription;

	@Inject SpotScanner spotManager;
	@Inject SpotRepository spotRepository;

	public static SpotScanFragment newInstance(SpotSelectionListener listener) {
		SpotScanFragment fragment = new SpotScanFragment();
		fragment.listener = listener;
		return fragment;
	}

	private void onTick(Long t) {
		listener.updateProgress(t);
	}

	private void startTimer() {
		// Starts only when no timer is running, so a second call during a scan doesn't double the
		// ticks; values 0 through 100 go to onTick, the first at once and the last at 10,000 ms.
		if (scanSubscription == null || scanSubscription.isDisposed()) {
			// 101 ticks of 100 ms, then the scan is stopped
			scanSubscription = Observable.intervalRange(0, 101, 0, 100, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onTick, Logger::error, this::stopScan);
		}
	}

	private void notifyExistingSpots() {
		for (SpotSelectionAdapter.SpotItem i : adapter.items) {
			if (i.isChecked()) {
				listener.onSpotChecked(i.getSpot(), i.getPosition());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (foundSpots == null) {
			startScan();
		} else {
			notifyExistingSpots();
		}
	}

	void onSpotFound(SpotScanner.ScanResult result) {
		// Resolves the advertised name to a stored spot by slug, blocking the calling thread until
		// the lookup finishes.
		SpotData spot = spotRepository.getBySlug(result.getName()).blockingGet();

		// Repeated advertisements of a spot already listed are dropped by the contains check, so
		// each spot is added once.
		if (spot != null && spot.getConnection() != null && !foundSpots.contains(spot) && FwCapabilities.supportsScheduledAcc(spot.getConnection())) {
			foundSpots.add(spot);
			foundRssis.add(result.getRssi());
			adapter.addSpot(spot, result.getRssi(), listener);
			Logger.info("SPOT FIND %s", spot.getName());
		}
	}

	public void startScan() {
		foundSpots = new ArrayList<>();
		foundRssis = new ArrayList<>();
		// adapter is created in onCreateView, which runs before onResume, so it exists by the time
		// a scan starts.
		adapter.clear();
		listener.getProgressById().clear();
		Logger.info("startScan");
		// If scanning isn't supported, neither the timer nor the scan starts, and the lists stay
		// empty.
		if (spotManager.isSupported(requireContext())) {
			startTimer();
			spotManager.scan(requireContext()).subscribe(this::onSpotFound, Logger::error);
		}
	}

	public void stopScan() {
		spotManager.stopScan();
		if (scanSubscription != null) {
			scanSubscription.dispose();
		}
		// Runs both when the timer completes and on pause; foundSpots.isEmpty() tells the listener
		// whether the scan found nothing.
		listener.setCollecting2(foundSpots.isEmpty());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentSpotListBinding binding = FragmentSpotListBinding.inflate(inflater);
		binding.setSpots(listener);

		// The adapter outlives the view, so listed spots survive when the view is recreated.
		if (adapter == null) {
			adapter = new SpotSelectionAdapter(requireContext());
		}

		binding.recycler.setAdapter(adapter);
		return binding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopScan();
	}
}
