/*
 * Manages one BLE link to the device at a fixed address, using a bound BleCoreService and a
 * data-exchange profile client, and reports bytes, errors and link changes to a DeviceCallback.
 * connect binds the service. onServiceConnected installs the GATT callback and asks the service to
 * connect. A connected state starts service discovery, and successful discovery binds the profile
 * client and calls linkUp. The link-up result sets linked and notifies the callback. The linked
 * flag decides whether a GATT failure reconnects or tears the link down, and the discovering flag
 * arms a one-second watchdog that reconnects when discovery has not finished.
 */
package solutions.dynamox.ble.dynaApi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorviria.dorviria_ble_sdk_core.BleCoreService;
import com.dorviria.dorviria_ble_sdk_profiles.BleProfileALPWDataExchangeClient;

import logging.Logger;

public class DynaConnection implements BleProfileALPWDataExchangeClient.BleProfileALPWDataExchangeClientCallback {

    /**
     * Static main-looper handler shared by every instance; here it only posts the discovery
     * watchdog.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BleProfileALPWDataExchangeClient dataClient = new BleProfileALPWDataExchangeClient();
    /**
     * bleService and gatt stay null until the service connects and the first state change arrives.
     * release and requestPriority read them.
     */
    private BleCoreService bleService = null;
    private BluetoothGatt gatt = null;
    private static Thread workerThread;
    private final String address;
    private final Context context;
    private final DeviceCallback callback;
    /**
     * True after a successful link-up or when connect is called with true. GATT timeout and error
     * statuses then reconnect instead of tearing down.
     */
    private boolean linked;
    boolean discovering = false;

    /**
     * A disabled adapter is reported through the callback and nothing is bound. An enabled one is
     * bound to BleCoreService with BIND_AUTO_CREATE, and the rest happens in serviceConnection.
     * Exceptions here, such as one from a null BluetoothManager, are reported as ERROR_CONNECTION.
     */
    public void connect(boolean linked) {
        // Tears down the previous binding and GATT first, because the watchdog and linked-error
        // reconnects call connect again on the same instance.
        release();

        // Set after release so that a reconnect with true keeps later GATT errors on the reconnect
        // path.
        this.linked = linked;

        Logger.debug("DynaConnect");
        try {
            final BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter btAdapter = btManager.getAdapter();

            if (!btAdapter.isEnabled()) {
                callback.onError(ErrorCode.ERROR_BLUETOOTH_ADAPTER);
            } else {
                Intent intent = new Intent(context, BleCoreService.class);
                if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    Logger.debug("true is returned, if you have successfully bound to the service.");
                } else {
                    Logger.debug("false is returned if the connection is not made so you will not receive the service object.");
                }
            }
        } catch (Exception e) {
            Logger.errorWithCause(e," Catch API: %s", ErrorCode.ERROR_CONNECTION);
            callback.onError(ErrorCode.ERROR_CONNECTION);
        }
    }

    /**
     * Binder callbacks for the BleCoreService binding. A failed initialize, a refused connect
     * request or the service going away all end in deinit.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Logger.debug("onServiceConnected");

            bleService = ((BleCoreService.LocalBinder) service).getService();

            Logger.debug("mBluetoothLeService %s", bleService.getPackageName());

            // The delegate is set before initialize and connect so that the first connection state
            // change reaches gattCallback.
            bleService.setDelegate(gattCallback);

            if (!bleService.initialize()) {
                Logger.error("Unable to initialize Bluetooth");
                deinit();
            } else {
                Logger.debug("device add: %s", address);

                if (bleService.connect(address, false)) {
                    Logger.debug("Connection request Succeed");
                } else {
                    Logger.debug("Connection request failed");
                    deinit();
                }
            }
            Logger.debug("onServiceConnected -- END");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug("onServiceDisconnected()");
            deinit();
        }
    };

    public DynaConnection(Context context, String address, DeviceCallback callback) {
        this.context = context;
        this.address = address;
        this.callback = callback;
    }

    private static String stateToString(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case BluetoothProfile.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";
            default:
                return String.valueOf(state);
        }
    }

    /**
     * Names known statuses through GattStatus. Any exception from that lookup falls back to
     * decimal plus hex, so 19 becomes "19(0x13)".
     */
    private static String gattStatusToString(int status) {
        try {
            return GattStatus.from(status).name();
        } catch (Exception exception) {
            return status + "(0x" + Integer.toHexString(status) + ")";
        }
    }

    /**
     * If the GATT is connected, it is disconnected and closed and a live workerThread is
     * interrupted. In both branches the service closes the GATT, the profile client is detached
     * and unbound, and the service is unbound. Before the first service connection bleService is
     * null, so the call throws and the catch only logs. bleService and gatt keep their values
     * afterwards.
     */
    private void release() {
        try {
            if (bleService.isConnected(gatt)) {
                Logger.debug("isConnected, deinit 1 ");

                bleService.disconnect(gatt);
                bleService.close(gatt);
                gatt.close();
                dataClient.setDelegate(null);
                dataClient.unbindBleCoreService(bleService);
                context.unbindService(serviceConnection);

                if (workerThread != null) {
                    Logger.debug("SCT NOT NULL");
                    if (workerThread.isAlive()) {
                        Logger.debug("SCT alive");
                        workerThread.interrupt();
                        Logger.debug("SCT dead");
                    } else {
                        Logger.debug("SCT not alive");
                    }
                }
            } else {
                Logger.debug("deinit not connected");
                bleService.close(gatt);
                dataClient.setDelegate(null);
                dataClient.unbindBleCoreService(bleService);
                context.unbindService(serviceConnection);
            }

        } catch (Exception e) {
            Logger.error(  "deinit - exeption");
        }
    }

    /**
     * Used by this class's failure paths: service setup failures, service disconnect, GATT errors
     * while not linked, and exceptions in the state callback.
     */
    void deinit() {
        Logger.debug("bledeinit");
        // Disarms any pending discovery watchdog so an abandoned connection is not restarted.
        discovering = false;
        release();
    }

    /**
     * Installed as the service's delegate; it drives discovery and chooses between reconnecting
     * and tearing down.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Runs one second after discovery starts. If neither onServicesDiscovered nor deinit has
        // cleared the flag by then, connect(true) restarts the whole connection.
        private void reconnectIfDiscovering() {
            if (discovering) {
                connect(true);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Stored first because requestPriority and discovery below read the field, not the
            // parameter.
            DynaConnection.this.gatt = gatt;
            // Requested on every state change, including disconnects.
            requestPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

            Logger.debug("On connection GATT status: " + gattStatusToString(status) + " " + status + " newState: " + stateToString(newState) + " " + newState);

            try {
                // Timeout, error and status 257 are retried when linked and end the connection
                // with ERROR_CONNECTION otherwise. newState is not examined in that case.
                if (status == GattStatus.GATT_TIMEOUT.Value || status == GattStatus.GATT_ERROR.Value || status==257) {
                    if (linked) {
                        connect(true);
                    } else {
                        deinit();
                        callback.onError(ErrorCode.ERROR_CONNECTION);
                    }
                } else {
                    // Any other non-zero status reports ERROR_LOSE_CONNECTION, but the new state
                    // is still handled below, so a disconnect also produces onLinkChanged(false).
                    if (status != 0) {
                        Logger.error(" API: %s", ErrorCode.ERROR_LOSE_CONNECTION);
                        callback.onError(ErrorCode.ERROR_LOSE_CONNECTION);
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        Logger.debug("Connected to a remote GATT server.");

                        if (bleService.discoverServices(DynaConnection.this.gatt)) {
                            Logger.info("Attempting to start service discovery");
                            // Set only when discovery actually started, so a failed start arms no
                            // watchdog.
                            discovering = true;
                            mainHandler.postDelayed(this::reconnectIfDiscovering, 1000);
                        } else {
                            Logger.error("Error - attempting to start service discovery");
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        Logger.info("Disconnected - disconnected to a remote GATT server.");
                        callback.onLinkChanged(false);
                    } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                        Logger.info("Connecting to a remote GATT server.");
                    }
                }
            } catch (Exception e) {
                // Any exception in this handler tears the connection down.
                deinit();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.info("onServicesDiscovered status: %s", status);
            // Cleared for every status so that the watchdog does not reconnect. A failed discovery
            // is only logged and starts no link-up.
            discovering = false;

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The client is bound to this service and GATT before it gets its delegate and
                // linkUp. The profile's answer arrives in onProfileDataExchangeClientLinkUp.
                dataClient.bindBleCoreService(bleService, DynaConnection.this.gatt);
                dataClient.setDelegate(DynaConnection.this);

                dataClient.linkUp(32);
            }
        }
    };

    /**
     * Does not check the link. Bytes go to the profile client as they are, and only failures come
     * back, through onSendComplete.
     */
    public void send(byte[] bytes) {
        dataClient.sendData(bytes);
    }

    @Override
    public void onProfileDataExchangeClientLinkUp(BleProfileALPWDataExchangeClient client, int status) {
        // Status 0 sets linked, so later GATT timeouts reconnect. A failure reports the link as
        // down and leaves linked unchanged.
        if (status == 0) {
            Logger.info("onProfileDataExchangeClientLinkUp SUCCESS");
            linked = true;
            callback.onLinkChanged(true);
        } else {
            Logger.error("onProfileDataExchangeClientLinkUp error: %s", ErrorCode.ERROR_CONNECTION);
            callback.onLinkChanged(false);
        }
    }

    @Override
    public void onProfileDataExchangeClientUnLink(BleProfileALPWDataExchangeClient client, int status) {
        Logger.info("onProfileDataExchangeClientLinkUp, status: %s", status);

        // Only logs; the DeviceCallback is not told about unlink results.
        if (status == 0) {
            Logger.info("Data Exchange UnlinkUp Succeed");
        } else {
            Logger.info("Data Exchange UnlinkUp Failed");
            Logger.error("ALPWASE: %s", ErrorCode.ERROR_DISCONNECT);
        }
    }

    @Override
    public void onDataReceived(BleProfileALPWDataExchangeClient client, byte [] data, int status) {
        // Successful data is logged as hex and passed on unchanged. A failed receive reports
        // ERROR_RECEIVED_DATA and drops the data.
        if (status == 0) {
            Logger.verbose("onDataReceived %s", ByteUtils.toHexString(data));
            callback.onData(data);
        } else {
            Logger.error(" API1: %s", ErrorCode.ERROR_RECEIVED_DATA);
            callback.onError(ErrorCode.ERROR_RECEIVED_DATA);
        }
    }

    @Override
    public void onSendComplete(BleProfileALPWDataExchangeClient client, BluetoothGattCharacteristic characteristic, int status) {
        // Successful sends are silent; only a non-zero status reaches the callback.
        if (status != 0) {
            Logger.error(" API2: %s", ErrorCode.ERROR_SEND_DATA);
            callback.onError(ErrorCode.ERROR_SEND_DATA);
        }
    }

    /**
     * Needs API 21 or later and a stored gatt; on older versions nothing is requested or logged.
     * Only the three known priority values are logged.
     */
    public void requestPriority(int priority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gatt.requestConnectionPriority(priority);

            if (priority == BluetoothGatt.CONNECTION_PRIORITY_HIGH) {
                Logger.info("CONNECTION_PRIORITY_HIGH");
            } else if (priority == BluetoothGatt.CONNECTION_PRIORITY_BALANCED) {
                Logger.info("CONNECTION_PRIORITY_BALANCED");
            } else if (priority == BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER) {
                Logger.info("CONNECTION_PRIORITY_LOW_POWER");
            }
        }
    }
}
