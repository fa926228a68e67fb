/*
 * Runs a Bluetooth LE scan for devices whose advertised name starts with "DyP" and keeps them as a
 * list for a scan screen. On creation the view model subscribes to adapter state changes. Each
 * READY state switches into a fresh scan plus a 20 ms progress timer, and any other state is
 * published to stateData instead. Each result is looked up in the spot repository, filtered by the
 * current ScanType and kept as a ScanItem in allDevices, while devices holds the filtered, sorted
 * view. When the timer finishes, or on error, cancelSubscriptions tears both subscriptions down,
 * and reset() starts over.
 */
package solutions.dynamox.predict.ble;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import app.config.AppConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.machine.MachineEntity;

import app.scheduler.MainScheduler;

import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.util.WifiSignalLevel;

/**
 * Scans for Dynalogger devices and tracks the Bluetooth adapter state.
 */
public class BleScanViewModel extends AndroidViewModel {

    private final RxBleClient bleManager;
    final SpotRepository spotRepository;

    /**
     * Selects which scan results handleScanResult keeps and whether checkAssociation can refuse an
     * item.
     */
    public enum ScanType {
        GENERAL, NEW_SPOT, SEARCH_SPOT, PORTABLE
    }

    private ScanType scanType = ScanType.GENERAL;

    public enum BleState {
        BLUETOOTH_NOT_AVAILABLE,
        BLUETOOTH_DISABLED,
        LOCATION_PERSMISSION_NOT_GRANTED,
        LOCATION_SERVICES_DISABLED;

        /**
         * Maps the client's adapter states to the states shown to the user. READY and any state
         * not listed map to null, the same value cancelSubscriptions uses to clear stateData.
         */
        public static BleState fromBleState(RxBleClient.State bleState) {
            switch (bleState) {
                case BLUETOOTH_NOT_AVAILABLE:
                    return BLUETOOTH_NOT_AVAILABLE;
                case BLUETOOTH_NOT_ENABLED:
                    return BLUETOOTH_DISABLED;
                case LOCATION_PERMISSION_NOT_GRANTED:
                    return LOCATION_PERSMISSION_NOT_GRANTED;
                case LOCATION_SERVICES_NOT_ENABLED:
                    return LOCATION_SERVICES_DISABLED;
                default:
                    return null;
            }
        }
    }

    public enum AssociationResult {
        OK,
        DYNALOGGER_ALREADY_ASSOCIATED
    }

    /**
     * A new device whose repository category has this id is dropped in NEW_SPOT and PORTABLE
     * scans. It stays zero until setLastSpotId is called.
     */
    private long lastSpotId = 0;

    private final MutableLiveData<BleState> stateSource = new MutableLiveData<>();
    private final MutableLiveData<Boolean> readySource = new MutableLiveData<>();
    private final MutableLiveData<Integer> progressSource = new MutableLiveData<>();

    public final LiveData<BleState> stateData = stateSource;
    public final LiveData<Boolean> readyData = readySource;
    public final LiveData<Integer> progressData = progressSource;
    /**
     * devices is the visible list that filters and sorts rewrite. allDevices keeps every accepted
     * device in arrival order and is the source for duplicate lookup and filterItems.
     */
    public final ObservableArrayList<ScanItem> devices = new ObservableArrayList<>();
    private final ObservableArrayList<ScanItem> allDevices = new ObservableArrayList<>();

    /**
     * Both disposables are owned here and released together by cancelSubscriptions.
     */
    private Disposable bleStateSubscription;
    private Disposable scanTimerSubscription;

    public BleScanViewModel(Application application, RxBleClient bleManager, SpotRepository spotRepository) {
        super(application);
        this.bleManager = bleManager;
        this.spotRepository = spotRepository;
        // The initial values let observers read not-ready and zero progress before any scan.
        // Observation starts right away, so a scan may begin during construction if the adapter is
        // already READY.
        readySource.setValue(false);
        progressSource.setValue(0);
        observeBleState();
    }

    public ScanType getScanType() {
        return scanType;
    }

    /**
     * Holds one discovered device, keyed by its DynaloggerId. signal and label are observable for
     * binding and change in place as new results arrive.
     */
    public static class ScanItem {

        private String rootName, midName, leafName;

        public final ObservableInt signal = new ObservableInt();
        public final ObservableField<String> label = new ObservableField<>();
        public final DynaloggerId key;

        private MachineEntity dynalogger;
        private SpotData spot;

        private boolean hasParents;
        private List<MachineEntity> ancestors;

        public ScanItem(DynaloggerId dynaloggerId) {
            this.key = dynaloggerId;
        }

        /**
         * The label needs both the associated machine and the spot: machine "Pump" with spot
         * "Motor A" gives "Pump / Motor A". With either missing it is null, which compareByLabel
         * sorts last.
         */
        private String buildLabel() {

            if ((dynalogger == null) || (spot == null)) {
                return null;
            }
            return String.format("%s / %s", dynalogger.getName(), spot.getName());
        }

        public List<MachineEntity> getAncestors() {
            return ancestors;
        }

        public String getLeafName() {
            return leafName;
        }

        public MachineEntity getDynalogger() {
            return dynalogger;
        }

        public String getRootName() {
            return rootName;
        }

        public SpotData getSpot() {
            return spot;
        }

        public boolean hasSpot() {
            return spot != null;
        }

        public boolean hasParentsFlag() {
            return hasParents;
        }

        public String getMidName() {
            return midName;
        }

        /**
         * Requires buildAncestors to have set ancestors. With ancestors [plant, area, machine],
         * rootName is the plant's name, midName the area's and leafName the machine's; shorter
         * chains leave the missing names empty.
         */
        public void updateNames(){

            if (hasParents) rootName = ancestors.get(0).getName(); else rootName = "";
            if (ancestors.size() >= 2) midName = ancestors.get(1).getName(); else midName = "";
            if (ancestors.size() >= 3) leafName = ancestors.get(2).getName(); else leafName = "";
        }

        /**
         * Calls getParent() starting from the associated machine as many times as its getKind()
         * value, so kind 2 yields [machine, parent, grandparent], which is then reversed. With no
         * associated machine nothing is built, and ancestors and the names stay null.
         */
        public void buildAncestors() {

            List<MachineEntity> mAncestors = new ArrayList<>();
            MachineEntity dynalogger = this.dynalogger;

            if (dynalogger == null) return;

            mAncestors.add(dynalogger);
            for (int i = 0; i < this.dynalogger.getKind(); i++) {
                mAncestors.add(mAncestors.get(i).getParent());
            }
            Collections.reverse(mAncestors); // root first
            ancestors = mAncestors;

            updateFlags ();
            updateNames ();
        }

        /**
         * label is rebuilt by each setter, so it stays null until both the machine and the spot
         * are set.
         */
        public void setDynalogger(MachineEntity d) {
            dynalogger = d;
            label.set(buildLabel());
        }

        public void setScanType(ScanType s) {

        }

        public void setSpot(SpotData s) {
            spot = s;
            label.set(buildLabel());
        }

        public void updateFlags(){
            hasParents = (ancestors.size() > 0);
        }
    }

    /**
     * Puts labelled items first, in alphabetical order ignoring case. Items without a label
     * follow, ordered by dyId.
     */
    private static int compareByLabel(ScanItem lhs, ScanItem rhs) {

        String l = lhs.label.get();
        String r = rhs.label.get();

        if (l == null && r == null) {
            return String.CASE_INSENSITIVE_ORDER.compare(lhs.key.dyId, rhs.key.dyId);
        } else if (l == null) {
            return 1;
        } else if (r == null) {
            return -1;
        } else {
            return String.CASE_INSENSITIVE_ORDER.compare(l, r);
        }
    }

    private static int compareByDyId(ScanItem lhs, ScanItem rhs) {
        return String.CASE_INSENSITIVE_ORDER.compare(lhs.key.dyId, rhs.key.dyId);
    }

    /**
     * Compares the root, mid and leaf names joined without a separator, ignoring case. Items whose
     * joined name is empty go last and are ordered among themselves by dyId.
     */
    private static int compareByAncestors(ScanItem i, ScanItem u) {

        String s1 = i.getRootName() + i.getMidName() + i.getLeafName();
        String s2 = u.getRootName() + u.getMidName() + u.getLeafName();

        if ((s1.equals("")) && (s2.equals(""))) return String.CASE_INSENSITIVE_ORDER.compare(i.key.dyId, u.key.dyId);
            else if (s1.equals("")) return 1;
                else if (s2.equals("")) return -1;
                    else return String.CASE_INSENSITIVE_ORDER.compare(s1, s2);

    }

    /**
     * Sorts by signal level, highest first. Equal levels return 0, so the stable Collections.sort
     * keeps their previous order.
     */
    private static int compareBySignal(ScanItem lhs, ScanItem rhs) {

        // stronger signal first
        if (lhs.signal.get() < rhs.signal.get()) {
            return 1;
        } else if (lhs.signal.get() > rhs.signal.get()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Each sort works on a copy, then clears and refills devices, so list observers see one
     * removal and one insertion rather than element moves. allDevices keeps its order.
     */
    public void sortByLabel() {

        Comparator<ScanItem> c = (scanItem, t1) -> compareByLabel(scanItem, t1);

        ArrayList<ScanItem> l = (ArrayList<ScanItem>) devices.clone();

        Collections.sort(l, c);

        devices.clear();
        devices.addAll(l);

    }

    public void sortByDyId() {

        Comparator<ScanItem> c = (scanItem, t1) -> compareByDyId(scanItem, t1);

        ArrayList<ScanItem> l = (ArrayList<ScanItem>) devices.clone();
        Collections.sort(l, c);
        devices.clear();
        devices.addAll(l);
    }


    public void sortByAncestors() {

        Comparator<ScanItem> c = (scanItem, t1) -> compareByAncestors(scanItem, t1);

        ArrayList<ScanItem> l = (ArrayList<ScanItem>) devices.clone();
        Collections.sort(l, c);
        devices.clear();
        devices.addAll(l);
    }

    public void sortBySignal() {

        Comparator<ScanItem> c = (scanItem, t1) -> compareBySignal(scanItem, t1);
        ArrayList<ScanItem> l = (ArrayList<ScanItem>) devices.clone();
        Collections.sort(l, c);
        devices.clear();
        devices.addAll(l);
    }

    /**
     * Rebuilds devices from allDevices, keeping items whose dyId, spot name or machine name
     * contains query, ignoring case. An empty query keeps every item. query must be non-null
     * because toLowerCase is called on it.
     */
    public void filterItems(String query) {

        ArrayList<ScanItem> r = new ArrayList<>();

        for (ScanItem item : allDevices) {
            if (item.key.dyId.toLowerCase().contains(query.toLowerCase()) ||
                    ((item.spot != null) && (item.spot.getName().toLowerCase().contains(query.toLowerCase()))) ||
                    ((item.dynalogger != null) && (item.dynalogger.getName().toLowerCase().contains(query.toLowerCase())))
            ) {
                r.add(item);
            }
        }
        devices.clear();
        devices.addAll(r);
    }


    /**
     * Clears the published adapter state without stopping the scan.
     */
    public void clearConnectionState() {
        stateSource.setValue(null);
    }

    /**
     * The null checks let this run more than once. It is also the progress timer's completion
     * handler, so a scan ends after the last tick. Publishing null and false tells observers that
     * no state is pending and scanning has stopped.
     */
    public void cancelSubscriptions() {

        if (bleStateSubscription != null) {
            bleStateSubscription.dispose();
            bleStateSubscription = null;
        }

        if (scanTimerSubscription != null) {
            scanTimerSubscription.dispose();
            scanTimerSubscription = null;
        }

        stateSource.setValue(null);
        readySource.setValue(false);
    }

    @Override
    protected void onCleared() {
        cancelSubscriptions();
    }

    /**
     * startWith emits the current state, so a scan can begin without waiting for a change.
     * distinctUntilChanged drops repeats so the same state does not restart the scan, and
     * switchMap disposes the running scan when the state changes. The observeOn calls keep the
     * LiveData setValue calls in the handlers on the main thread.
     */
    private void observeBleState() {

        cancelSubscriptions();

        bleStateSubscription = bleManager.observeStateChanges()
                .startWith(bleManager.getState())
                .distinctUntilChanged()
                .observeOn(MainScheduler.mainThread())
                .switchMap(this::onBleStateChanged)
                .observeOn(MainScheduler.mainThread())
                .subscribe(this::handleScanResult, this::onBleError);
    }

    /**
     * The timer emits 0 to 1000, one value every 20 ms, so progress reaches 1000 after 20 seconds.
     * Its completion then calls cancelSubscriptions, ending the scan. The timer starts when this
     * method runs, before the scan itself is subscribed.
     */
    private Observable<ScanResult> scanDevices() {

        scanTimerSubscription = Observable.intervalRange(0, 1001, 0, 20, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainThread())
                .subscribe(this::onProgressTick, Throwable::printStackTrace, this::cancelSubscriptions);

        ScanSettings scanRequest = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        return bleManager.scanBleDevices(scanRequest).doOnSubscribe(this::onScanStarted);
    }

    /**
     * Clears both lists, so previously seen devices count as new again, then restarts state
     * observation and with it a scan.
     */
    public void reset() {

        devices.clear();
        allDevices.clear();
        observeBleState();
    }

    /**
     * After an error the chain has ended, and only reset() starts scanning again.
     */
    private void onBleError(Throwable throwable) throws Exception {

        throwable.printStackTrace();
        cancelSubscriptions();
    }

    /**
     * ready becomes true when the scan subscription starts, not when the first result arrives.
     */
    private void onScanStarted(Disposable disposable) throws Exception {
        readySource.setValue(true);
    }

    private void onProgressTick(Long tick) throws Exception {

        progressSource.setValue(tick.intValue());
    }

    private ObservableSource<ScanResult> onBleStateChanged(RxBleClient.State bleAdapterState) throws Exception {
        if (bleAdapterState == RxBleClient.State.READY) {
            return scanDevices();
        }
        stateSource.setValue(BleState.fromBleState(bleAdapterState));
        return Observable.empty();
    }

    /**
     * Ignores devices with no name or a name not starting with "DyP". A device already in
     * allDevices with the same MAC and name only has its signal updated. A new device is looked up
     * by name in the spot repository, which blocks the calling thread. It is then kept or dropped
     * by scanType, and a dropped result returns before either list is touched.
     */
    private void handleScanResult(final ScanResult scanResult) {

        RxBleDevice deviceInfo = scanResult.getBleDevice();
        String name = deviceInfo.getName();
        String macAddress = deviceInfo.getMacAddress();
        if ((name == null) || (!name.startsWith("DyP"))) return;

        final DynaloggerId did = new DynaloggerId(macAddress, name);
        ScanItem device = null;

        for (ScanItem i : allDevices) {
            if (did.equals(i.key)) {
                device = i;
            }
        }

        boolean isNew = device == null;

        if (isNew) {
            MachineEntity match = null;
            // A null spot leaves match null, so the device counts as not associated.
            SpotData spot = spotRepository.getBySlug(name).blockingGet();

            if (spot != null) match = spot.getCategory();

            switch (scanType) {

                // Keeps unassociated devices and devices whose category id differs from
                // lastSpotId. With lastSpotId 7, a device whose category id is 7 is skipped.
                case NEW_SPOT: {
                    if (((match == null) || (match.getId() != lastSpotId))) {
                        device = new ScanItem(did); // creates a new item to be analyzed.
                        device.setScanType(scanType);
                        device.setDynalogger(match);
                        device.setSpot(spot);
                        device.buildAncestors();
                        break;
                    } else return;
                }
                // Keeps only devices the repository has a spot for.
                case SEARCH_SPOT: {
                    if (spot != null) {
                        device = new ScanItem(did);
                        device.setScanType(scanType);
                        device.setDynalogger(match);
                        device.setSpot(spot);
                        device.buildAncestors();
                        break;
                    } else return;
                }
                case GENERAL: {
                    device = new ScanItem(did);
                    device.setScanType(scanType);
                    device.setDynalogger(match);
                    device.setSpot(spot);
                    device.buildAncestors();
                    break;
                }
                // Uses the same rule as NEW_SPOT, but the dyId must also contain one of
                // AppConstants.versionMarkers.
                case PORTABLE: {
                    // only devices whose id contains one of the markers
                    boolean shouldAdd = false;
                    String ver[] = AppConstants.versionMarkers;
                    for (int i = 0; i < ver.length; i++) {
                        if (did.dyId.contains(ver[i])) {
                            shouldAdd = true;
                            break;
                        }
                    }

                    if (shouldAdd && ((match == null) || (match.getId() != lastSpotId))) {
                        device = new ScanItem(did);
                        device.setScanType(scanType);
                        device.setDynalogger(match);
                        device.setSpot(spot);
                        device.buildAncestors();
                    } else return;
                    break;
                }
            }

        }

        // Converts RSSI to the level compareBySignal sorts on. It runs for both new and known
        // devices, so signal reflects the latest result.
        device.signal.set(WifiSignalLevel.Companion.levelForRssi(scanResult.getRssi()));

        // New items go into both lists, so a later filterItems call still sees them.
        if (isNew) {
            allDevices.add(device);
            devices.add(device);
        }
    }

    /**
     * In PORTABLE and NEW_SPOT scans, a device that already has an associated machine is refused.
     * All other scan types accept any item.
     */
    public AssociationResult checkAssociation(final ScanItem device) {

        switch (scanType) {
            case PORTABLE:
            case NEW_SPOT:
            {
                if (device.getDynalogger() != null) {
                    return AssociationResult.DYNALOGGER_ALREADY_ASSOCIATED;
                } else {
                    return AssociationResult.OK;
                }
            }
            default: return AssociationResult.OK;
        }
    }

    public void setLastSpotId(long sptId) {
        lastSpotId = sptId;
    }

    /**
     * null falls back to GENERAL. The new type applies to results processed afterwards, and items
     * already listed stay.
     */
    public void setScanType(ScanType st) {
        scanType = st != null ? st : ScanType.GENERAL;
    }

    // The scan screen's names for the members above.
    public void setFilter(String query) { filterItems(query); }
    public void resetState() { clearConnectionState(); }
    public AssociationResult validate(ScanItem device) { return checkAssociation(device); }
    /**
     * Starts over with empty lists and a new scan.
     */
    public void startScan() { reset(); }
    public void stopScan() { cancelSubscriptions(); }
    /**
     * Stores the id that NEW_SPOT and PORTABLE scans exclude.
     */
    public void setMachineId(long machineId) { setLastSpotId(machineId); }
    public void sortById() { sortByDyId(); }
    public void sortByRssi() { sortBySignal(); }
    public void sortByAsset() { sortByAncestors(); }
    public void sortBySpot() { sortByLabel(); }
}
