/*
 * Drives the app under Robolectric as a user on a phone would, from a list of text steps, and
 * prints each resulting screen. start() prepares the server, the sensor, the GPS fix and the
 * System.exit trap, opens the launcher activity through open(), and then alternates run(step) with
 * settle(), which idles the main looper, moves scrolls on and lets host() turn the app's started
 * activities, services and finishes into changes to the static stack. Shared static state ties
 * these together: stack and asked hold the shown activities and the pending requests to other
 * apps, opened and last let windows() pick the visible windows, and running, lastBusy and
 * lastBusyClock, fed by the Rx schedule hook, tell settle() when work is quiet. exit and ended,
 * set by the exit trap or SystemClear, stop every loop.
 */
package solutions.dynamox.predict;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import network.ServerSetting;
import standin.ServerStandIn;
import stubs.sensor.StandInSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

/**
 * The start command (see the README): starts the REST server stand-in on 127.0.0.1, points the
 * app at it, starts the app from the manifest's launcher activity under Robolectric, and prints
 * what the screen shows (visible texts with their view ids) after the start and after each step
 * of -Dstart.steps (see the README, separated by ';'). It does the host's part: the activities
 * the app starts become the screen and hand their results back, the system's prompts are
 * answered Allow, other apps answer with a file, alarms fire, and a step ends once the app's
 * work has gone quiet. The screen is a phone's (411 x 891 dp); with -Dstart.device=DIR the
 * phone's storage is kept in DIR between starts. The last screen is also written to
 * target/start/screen.png. Skipped unless -Dstart is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp", application = StartCommand.KeptPhone.class,
        shadows = {StartCommand.DeviceStorage.class, StartCommand.Microphone.class, StartCommand.SystemClear.class, StartCommand.PhoneGeocoder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {
    /** The sensor stand-in of the tests: its name, default MAC and firmware. */
    static final String SENSOR_NAME = "DyP.30.0A1B2C", SENSOR_MAC = "00:11:22:33:44:55", SENSOR_FIRMWARE = "FW.00.2.12.5";
    /** A step ends once the app's work has been quiet this long (by the clock and by the app's clock), or at the latest after BUSY_MS. */
    private static final long QUIET_MS = 1500, BUSY_MS = 20000;

    // Rx tasks in the middle of their first run; a step cannot end while this is above zero.
    private static final AtomicInteger running = new AtomicInteger();
    // The last moment of activity by the real nanosecond clock and by the app's uptime clock; both
    // have to be QUIET_MS behind for a step to end. Volatile because the Rx hook writes them from
    // worker threads.
    private static volatile long lastBusy, lastBusyClock;
    // Non-null once the app's process has ended; settle(), the step loop and the SecurityException
    // handlers all check it to stop.
    private static volatile Integer exit;
    /** How the app's process ended. */
    private static volatile String ended;

    /** An activity on the screen, or a request to another app, with the request that started it. */
    private static final class Screen {
        /**
         * Null for a request to another app or a system prompt, which has no activity of its own.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * Negative for a start made without a request code; then no result is handed back.
         */
        final int requestCode;
        /**
         * The activity on top when the request was made; the result goes to it.
         */
        final Activity caller;
        /**
         * True once the controller has been taken through stop, so that open() does not stop it
         * twice and close() restarts it when it comes back.
         */
        boolean stopped;
        /** Results of activities that finished above it while it was away, handed over when it comes back. */
        final List<Runnable> results = new ArrayList<>();

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /** The activities, bottom first. */
    private static final List<Screen> stack = new ArrayList<>();
    /** Requests to other apps (camera, gallery, file picker) waiting for an answer. */
    private static final List<Screen> asked = new ArrayList<>();
    // The activity last removed from the stack; host() reads its started intents when the stack is
    // empty, so an activity that started another and then finished still has its successor shown.
    private static Activity last;
    /** Every activity started, so that the windows of those not on top can be left out. */
    private static final List<Activity> opened = new ArrayList<>();
    private static ServerStandIn server;
    // How many of the server's requests print() has already reported; only later ones are counted.
    private static int printedCalls;
    private static StandInSensor sensor;
    // A copy of the sensor's alert array at the last report; sensorLog() prints only when the live
    // array differs from it.
    private static int[] sensorAlert;
    // Keyed by identity, so a notification posted anew as a new object is printed again while one
    // already printed is not repeated after every step.
    private static final java.util.Set<android.app.Notification> shownNotices = java.util.Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void start() throws Exception {
        // Without -Dstart the test is skipped, so an ordinary test run passes over it.
        assumeTrue(System.getProperty("start") != null);
        Application app = RuntimeEnvironment.getApplication();
        // start.seed picks the server's data; try-with-resources closes the server after the last
        // screen, even when a step throws.
        try (ServerStandIn server = ServerStandIn.start(System.getProperty("start.seed", ServerStandIn.DEFAULT_SEED))) {
            StartCommand.server = server;
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
            // Providers start only after the server property is set, and otherApps registers the
            // other apps before any activity can ask for them.
            AppHost.startProviders();
            otherApps(app);
            // a spinner calls its listener only for a changed selection, and on a later turn, as on a device
            System.setProperty("robolectric.useRealSpinnerSelection", "true");
            // The hook goes in before the first activity, so its start-up tasks already count as
            // work.
            watchWork();
            // frames come at their vsync times, as on a device, not all at once
            ShadowChoreographer.setPaused(true);
            String mac = System.getProperty("start.sensor");
            if (mac != null) {
                // -Dstart.sensor with no value or "true" uses the default MAC, any other value is
                // taken as the MAC; the alert values are copied so that only later changes are
                // logged.
                sensor = new StandInSensor(SENSOR_NAME, mac.isEmpty() || mac.equals("true") ? SENSOR_MAC : mac, SENSOR_FIRMWARE).install(app);
                System.out.println("=== sensor in range: " + sensor.name + " " + sensor.mac);
                sensorAlert = sensor.alert.clone();
            }
            String fix = System.getProperty("start.location");
            if (fix != null) {
                // the phone's GPS has a fix there
                Location gps = new Location(LocationManager.GPS_PROVIDER);
                // start.location is "latitude,longitude" in decimal degrees; the fix is stamped
                // with the current time.
                gps.setLatitude(Double.parseDouble(fix.split(",")[0]));
                gps.setLongitude(Double.parseDouble(fix.split(",")[1]));
                gps.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
                System.out.println("=== the phone's GPS fix: " + gps.getLatitude() + ", " + gps.getLongitude());
            }
            // Kept to be put back in finally, so that the JVM runs on without the exit trap
            // afterwards.
            SecurityManager before = System.getSecurityManager();
            trapExit();
            try {
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
                // -Dstart.activity overrides the choice; otherwise the first activity that
                // resolves MAIN with LAUNCHER in the app's package is used.
                String name = System.getProperty("start.activity", found.isEmpty() ? null : found.get(0).activityInfo.name);
                // Request code -1: nothing waits for a result from the first screen.
                open(launcher.setClassName(app, name), -1);
                settle(0);
                print("start");
                String steps = System.getProperty("start.steps", "");
                // Steps are split on ';' and trimmed, and blank ones, such as after a trailing
                // ';', are skipped.
                for (String step : steps.split(";")) {
                    if (step.trim().isEmpty()) {
                        continue;
                    }
                    try {
                        run(step.trim());
                    } catch (SecurityException e) {
                        // A SecurityException is how an exit or a data erase unwinds out of the
                        // step; only then is it swallowed, any other one is rethrown.
                        if (exit == null) {
                            throw e;
                        }
                    }
                    // wait:N keeps settling for at least N seconds, fractions allowed: wait:2.5
                    // gives 2500 ms; every other step settles only until the app is quiet.
                    settle(step.trim().startsWith("wait:") ? (long) (Double.parseDouble(step.trim().substring(5)) * 1000) : 0);
                    if (exit != null) {
                        // Shows what the app started just before its process ended, as part of the
                        // report.
                        Intent next = shadowOf(app).peekNextStartedActivity();
                        System.out.println("=== " + step.trim() + ": " + ended
                                + (next != null && next.getComponent() != null ? " after starting " + next.getComponent().getClassName().replaceAll(".*\\.", "") : "")
                                + ", its process ends here; the start command stops. "
                                + (System.getProperty("start.device") != null ? "A start with the same -Dstart.device goes on from there."
                                : "With -Dstart.device=DIR, a later start with the same DIR goes on from there."));
                        // The remaining steps are dropped; the last screen is still written to the
                        // PNG after the loop.
                        break;
                    }
                    print(step.trim());
                    // The sensor log and new notifications follow the screen, so each step's
                    // output reads screen, then side effects.
                    sensorLog();
                    notifications();
                }
                png(new File("target/start/screen.png"));
            } finally {
                // Runs even when a step throws, so the exit trap is removed and a kept device
                // directory holds the state the run reached.
                System.setSecurityManager(before);
                KeptPhone.save(app);
            }
        }
    }

    /**
     * System.exit ends the app's process: the start command records it and stops instead of the
     * JVM ending (a security manager still works on Java 17; where it does not, the exit is said
     * as the JVM ends).
     */
    @SuppressWarnings("removal")
    private static void trapExit() {
        // The manager allows every permission; only checkExit differs, recording the status and
        // throwing so the exiting call unwinds back to run() or settle(), which then find exit
        // set.
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkPermission(Permission permission, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    exit = status;
                    ended = "the app exited (System.exit(" + status + "))";
                    throw new SecurityException("System.exit(" + status + "): the app's process ends");
                }
            });
        } catch (UnsupportedOperationException e) {
            // A JVM that refuses setSecurityManager throws this; then an exit does end the JVM,
            // and only the hook's line reports it.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("=== the app exited (System.exit)")));
        }
    }

    /** Marks the app busy whenever an Rx task (schedulers, the main-thread scheduler) is scheduled, starts or ends. */
    private static void watchWork() {
        // Starts the quiet clocks now, before any task has been scheduled.
        busy();
        // Scheduling itself counts as activity, so a task that is queued but has not yet run still
        // keeps the step open for QUIET_MS.
        RxJavaPlugins.setScheduleHandler(task -> {
            busy();
            return new Runnable() {
                // Kept per wrapper: a periodic task reuses one wrapper for every tick, so only its
                // first run counts, and a timer that ticks for ever does not hold every step until
                // BUSY_MS.
                private boolean ran;

                @Override
                public void run() {
                    // a periodic task counts on its first run only
                    boolean first = !ran;
                    ran = true;
                    if (first) {
                        running.incrementAndGet();
                    }
                    try {
                        task.run();
                    } finally {
                        // In finally, so that a task that throws cannot leave running above zero,
                        // which would hold every later step until BUSY_MS.
                        if (first) {
                            running.decrementAndGet();
                            busy();
                        }
                    }
                }
            };
        });
    }

    private static void busy() {
        // Both clocks are recorded: the real one follows work on other threads, and the uptime
        // clock follows looper time, which idling advances without real time passing.
        lastBusy = System.nanoTime();
        lastBusyClock = SystemClock.uptimeMillis();
    }

    /**
     * Other apps of the phone, for the requests the app makes to them: a camera, a gallery and
     * file picker. They answer through the answer:FILE step.
     */
    private static void otherApps(Application app) throws Exception {
        // Both components lie in packages other than the app's, so open() treats intents that
        // resolve to them as requests to another app and queues them in asked.
        ComponentName camera = new ComponentName("standin.camera", "standin.camera.Camera");
        ComponentName files = new ComponentName("standin.files", "standin.files.Picker");
        // The default category is needed because an implicit activity start only matches filters
        // that declare it.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addAction(Intent.ACTION_GET_CONTENT);
        pick.addAction(Intent.ACTION_OPEN_DOCUMENT);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type, so that every pick, get-content or open-document request resolves to the
        // picker.
        pick.addDataType("*/*");
        for (ComponentName other : new ComponentName[]{camera, files}) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, other == camera ? capture : pick);
        }
        // Registered under the media store's authority, so the uris answerWith() hands back
        // resolve to MediaStandIn.
        Robolectric.buildContentProvider(MediaStandIn.class).create(MediaStore.AUTHORITY);
    }

    /**
     * Shared storage laid out as on a device: the public directories (Download, Pictures, or a
     * name the app gives, "/SampleApp" too) lie inside the external storage directory, where a
     * FileProvider's external-path finds them. Robolectric keeps them apart.
     */
    @Implements(Environment.class)
    public static class DeviceStorage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    /** The phone's geocoder (Robolectric's knows no place): it names the point it is asked about. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Always one address, whose first line is the coordinates to five decimals in US
            // format: 1.5, 2.25 gives "Near 1.50000, 2.25000"; maxResults is not used.
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, String.format(Locale.US, "Near %.5f, %.5f", latitude, longitude));
            return java.util.Collections.singletonList(address);
        }
    }

    /**
     * The system's part of ActivityManager.clearApplicationUserData: it erases the app's data (its
     * data directory and its directories in shared storage) and ends the app's process.
     */
    @Implements(ActivityManager.class)
    public static class SystemClear extends ShadowActivityManager {
        @Implementation
        @Override
        protected boolean clearApplicationUserData() {
            Application app = RuntimeEnvironment.getApplication();
            // Pending preference writes are flushed first, so that none of them lands in the data
            // directory after it has been erased.
            KeptPhone.flushPreferences();
            // Deletes what the data directory holds but keeps the directory itself.
            for (File dir : app.getDataDir().listFiles()) {
                KeptPhone.delete(dir);
            }
            for (String part : new String[]{"data", "media", "obb"}) {
                KeptPhone.delete(new File(Environment.getExternalStorageDirectory(), "Android/" + part + "/" + app.getPackageName()));
            }
            // exit 0 plus the SecurityException end the step as System.exit would, and start()
            // then stops.
            exit = 0;
            ended = "the system erased the app's data (ActivityManager.clearApplicationUserData)";
            throw new SecurityException("the app's process ends");
        }
    }

    /**
     * The phone's microphone: a recording lasts as long as the recorder ran, and the phone's media
     * player plays the recorded file for that long (Robolectric's recorder writes no sound).
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            // Measured on the uptime clock, so a recording's length follows the looper time that
            // settle() lets pass.
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            // Registers the recorded path with that duration, so playing the file reports it: a
            // start at 10000 and a stop at 13500 give a 3500 ms track.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getOutputPath()),
                    new ShadowMediaPlayer.MediaInfo((int) (SystemClock.uptimeMillis() - started), 0));
        }
    }

    /**
     * The phone, kept between starts with -Dstart.device=DIR: its storage (the app's data
     * directory with its databases, preferences and files, and the shared storage) is put back
     * from DIR before the app's process starts, and saved there when the start command ends.
     */
    public static class KeptPhone extends PredictApplication {
        @Override
        public void onCreate() {
            String dir = System.getProperty("start.device");
            if (dir != null) {
                File kept = new File(dir, "data");
                System.out.println("=== the phone: " + dir + (kept.isDirectory() ? " (kept from an earlier start)" : " (new)"));
                // Put back before super.onCreate, so the databases, preferences and files are on
                // disk before the app opens them.
                copy(kept, getDataDir());
                copy(new File(dir, "external"), Environment.getExternalStorageDirectory());
            }
            // a phone's shared storage has its public directories
            for (String type : new String[]{Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PODCASTS, Environment.DIRECTORY_RINGTONES,
                    Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_PICTURES,
                    Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOCUMENTS}) {
                // Created on every start, with or without a kept device.
                Environment.getExternalStoragePublicDirectory(type).mkdirs();
            }
            super.onCreate();
        }

        static void save(Application app) throws Exception {
            // Without -Dstart.device nothing is saved.
            String dir = System.getProperty("start.device");
            if (dir == null) {
                return;
            }
            // Preferences written with apply() have to reach their files before the copy.
            flushPreferences();
            for (String part : new String[]{"data", "external"}) {
                // The kept copy is wiped first, so files the app deleted in this run do not come
                // back from an earlier save.
                delete(new File(dir, part));
            }
            copy(app.getDataDir(), new File(dir, "data"));
            copy(Environment.getExternalStorageDirectory(), new File(dir, "external"));
        }

        /** Preferences written with apply() reach their files, as when a process stops. */
        static void flushPreferences() {
            try {
                // QueuedWork.waitToFinish blocks until pending apply() writes are written; it is
                // reached by reflection, and any reflective failure ends the run.
                Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void copy(File from, File to) {
            // A recursive copy that overwrites files of the same name and leaves other files at
            // the target alone; a missing source directory copies nothing and creates no target.
            File[] files = from.listFiles();
            if (files == null) {
                return;
            }
            to.mkdirs();
            for (File file : files) {
                try {
                    if (file.isDirectory()) {
                        copy(file, new File(to, file.getName()));
                    } else {
                        Files.copy(file.toPath(), new File(to, file.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }

        private static void delete(File file) {
            // Children are deleted first because File.delete removes only empty directories;
            // failed deletes are not reported.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    delete(child);
                }
            }
            file.delete();
        }
    }

    /** The system's media store, as far as a picked file needs it: the file's path, name and bytes. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * Static, so that add() and the provider instance share the same files; a file's uri id is
         * its 1-based position in this list.
         */
        static final List<File> files = new ArrayList<>();

        /**
         * Ids grow with each added file and are never reused: the first file gets id 1, the second
         * id 2.
         */
        static Uri add(File file) {
            files.add(file);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // The base uri follows the guessed MIME type: "photo.jpg" guesses image/jpeg and gets
            // an images uri, audio types get the audio uri, and anything else the generic external
            // files uri; reads use only the appended id.
            Uri base = type != null && type.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : type != null && type.startsWith("audio/") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Files.getContentUri("external");
            return ContentUris.withAppendedId(base, files.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection and selection are not used: the answer is always one row with the path,
            // display name and size.
            File file = files.get((int) ContentUris.parseId(uri) - 1);
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getAbsolutePath(), file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return URLConnection.guessContentTypeFromName(files.get((int) ContentUris.parseId(uri) - 1).getName());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // Runs one step, its verb before the ':', against whatever is now on top; an unknown verb
    // throws, so a mistyped step stops the run.
    private static void run(String step) throws Exception {
        // The top-most window, which can be a dialog or sheet above the activity.
        View root = top();
        if (step.equals("back")) {
            // A pending request to another app is dismissed first: back cancels it with
            // RESULT_CANCELED.
            if (!asked.isEmpty()) {
                answer(asked.remove(asked.size() - 1), Activity.RESULT_CANCELED, null);
                return;
            }
            Activity activity = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
            // When the top window is not the activity's own decor view, a dialog or sheet is
            // showing.
            if (activity != null && root != activity.getWindow().peekDecorView()) {
                // a dialog or sheet on top takes the key
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (activity != null) {
                activity.onBackPressed();
            }
        } else if (step.startsWith("type:")) {
            // type:ID=TEXT, split at the first '=' only, so type:query=a=b types "a=b"; without
            // '=' the field is cleared.
            String[] parts = step.substring(5).split("=", 2);
            View view = find(parts[0]);
            ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("click:")) {
            // as a finger: the nearest view that takes the tap, from the one named up
            View view = find(step.substring(6));
            View tapped = view;
            // Walks up from the named view, often a label, to the first clickable ancestor; if
            // none is found the named view itself is clicked.
            while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                tapped = (View) tapped.getParent();
            }
            (tapped.isClickable() ? tapped : view).performClick();
        } else if (step.startsWith("swipe:")) {
            // a finger swipes the list onward by its own width (a sideways list) or height
            View view = find(step.substring(6));
            // A list that can still move right is swiped by its width; any other view is swiped
            // down by its height.
            if (view.canScrollHorizontally(1)) {
                view.scrollBy(view.getWidth(), 0);
            } else {
                view.scrollBy(0, view.getHeight());
            }
        } else if (step.startsWith("drawer:")) {
            // drawer:ID acts on the first NavigationView found in any visible window, the bottom
            // window first.
            int id = id(step.substring(7));
            for (View window : windows()) {
                NavigationView navigation = firstOf(window, NavigationView.class);
                if (navigation != null) {
                    navigation.getMenu().performIdentifierAction(id, 0);
                    return;
                }
            }
            throw new IllegalArgumentException("no drawer on the screen");
        } else if (step.startsWith("menu:")) {
            // menu:ID first tries each window's first Toolbar that holds the item, then the top
            // activity's options menu through its shadow.
            int id = id(step.substring(5));
            Activity activity = stack.get(stack.size() - 1).controller.get();
            for (View window : windows()) {
                Toolbar toolbar = firstOf(window, Toolbar.class);
                if (toolbar != null && toolbar.getMenu().findItem(id) != null) {
                    toolbar.getMenu().performIdentifierAction(id, 0);
                    return;
                }
            }
            if (!shadowOf(activity).clickMenuItem(id)) {
                throw new IllegalArgumentException("no menu item " + step.substring(5) + " on the screen");
            }
        } else if (step.startsWith("select:")) {
            // select:LIST=ENTRY matches either an item's string value or a visible text in the
            // view the adapter builds for it; the first match is selected.
            String[] parts = step.substring(7).split("=", 2);
            AdapterView<?> list = (AdapterView<?>) find(parts[0]);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (parts[1].equals(String.valueOf(list.getAdapter().getItem(i))) || withText(list.getAdapter().getView(i, null, list), parts[1]) != null) {
                    // With real spinner selection on, the listener is called on a later looper
                    // turn, which the settle after the step runs.
                    list.setSelection(i);
                    return;
                }
            }
            throw new IllegalArgumentException("no entry " + parts[1] + " in " + parts[0]);
        } else if (step.startsWith("answer:")) {
            answerWith(new File(step.substring(7)));
        } else if (step.startsWith("browser:")) {
            browse(step.substring(8).split("=", 2));
        } else if (step.equals("jobs")) {
            // the system runs the work queued with its job scheduler once its constraints are met:
            // WorkManager's job service starts each job's work
            List<android.app.job.JobInfo> jobs = RuntimeEnvironment.getApplication().getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs();
            System.out.println("=== the system runs " + jobs.size() + " scheduled job(s)");
            for (android.app.job.JobInfo job : jobs) {
                androidx.work.impl.WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(job.getExtras().getString("EXTRA_WORK_SPEC_ID"));
            }
        } else if (step.equals("boot")) {
            // the device restarted: the system sends the boot broadcast to the app's receivers
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        } else if (step.equals("alarm")) {
            alarm();
        } else if (step.startsWith("wait:")) {
            if (sensor != null) {
                // Only the sensor's clock moves here, in whole seconds (wait:2.5 moves it 2 s);
                // the phone's clocks move in the settle after the step.
                sensor.elapse((long) Double.parseDouble(step.substring(5)));
            }
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * The browser the app asked last: the user signs in on its page with the name and password, and
     * the page's redirect comes back to the app as a link it opens (a singleTask activity on the
     * stack gets it in onNewIntent, the ones above it leave).
     */
    private static void browse(String[] user) throws Exception {
        // The newest pending request is taken; it has to be an ACTION_VIEW, the page the app asked
        // a browser to open.
        Screen request = asked.isEmpty() ? null : asked.remove(asked.size() - 1);
        if (request == null || !Intent.ACTION_VIEW.equals(request.intent.getAction())) {
            throw new IllegalArgumentException("no browser was asked");
        }
        // The user name and password go onto the page's URL as query parameters; a missing
        // password part sends an empty one.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(request.intent.getData().buildUpon()
                .appendQueryParameter("username", user[0]).appendQueryParameter("password", user.length > 1 ? user[1] : "")
                .build().toString()).openConnection();
        // Redirects are not followed, so the Location header carries the app's callback link
        // instead of a fetched page.
        page.setInstanceFollowRedirects(false);
        String location = page.getHeaderField("Location");
        System.out.println("=== the browser's page answered " + page.getResponseCode() + (location != null ? ", back to the app: " + location : ""));
        if (location == null) {
            return;
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
        // The link is resolved to the app activity that handles it.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name;
        // From the top down, the first activity of that class is reused: those above it are
        // removed and it gets the link through pause, newIntent and resume; only when none is on
        // the stack is a new one opened.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().getClass().getName().equals(name)) {
                while (stack.size() > i + 1) {
                    remove(stack.size() - 1);
                }
                stack.get(i).controller.pause().newIntent(link).resume();
                return;
            }
        }
        open(link, -1);
    }

    /**
     * The other app asked last answers with the file, as it would: a camera writes the picture to
     * the place the app named (or hands back a thumbnail), a gallery or file picker hands back the
     * media store's uri of the file.
     */
    private static void answerWith(File file) throws Exception {
        if (asked.isEmpty()) {
            throw new IllegalArgumentException("no other app was asked");
        }
        Screen request = asked.remove(asked.size() - 1);
        // A chooser wraps the real request in EXTRA_INTENT: the answer follows that inner intent,
        // while the result still goes back to the original request.
        Intent target = Intent.ACTION_CHOOSER.equals(request.intent.getAction()) ? request.intent.getParcelableExtra(Intent.EXTRA_INTENT) : request.intent;
        Intent result = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(target.getAction())) {
            Uri output = target.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    Files.copy(file.toPath(), out);
                }
                // With EXTRA_OUTPUT the camera writes the file there and hands back no data;
                // without it the picture comes back as a bitmap in "data".
                result = null;
            } else {
                result.putExtra("data", BitmapFactory.decodeFile(file.getPath()));
            }
        } else {
            // A pick gets a media store uri, with read permission granted, as a gallery or file
            // picker hands it.
            result.setData(MediaStandIn.add(file.getAbsoluteFile())).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        answer(request, Activity.RESULT_OK, result);
    }

    /** The next alarm the app set fires when its time comes: the clocks (the sensor's too) move on to it. */
    private static void alarm() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            throw new IllegalArgumentException("no alarm is set");
        }
        // RTC alarms count in wall-clock milliseconds, the others in elapsed realtime, so the
        // delay is measured on the matching clock: an elapsed alarm at 65000 with elapsedRealtime
        // 5000 is 60000 ms ahead.
        boolean wall = next.type == AlarmManager.RTC || next.type == AlarmManager.RTC_WAKEUP;
        long ahead = next.triggerAtTime - (wall ? System.currentTimeMillis() : SystemClock.elapsedRealtime());
        // An alarm already due fires without moving the clocks.
        if (ahead > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(ahead));
        }
        if (sensor != null) {
            // the sensor's clock reaches the alarm's time (a wall-clock alarm names it; the sensor's clock
            // moves only as the steps let time pass, so it may lag the phone's)
            sensor.elapse(wall ? Math.max(0, next.triggerAtTime / 1000 - sensor.utc) : Math.max(0, ahead / 1000));
        }
        // Whole seconds, rounded down; an alarm already due prints 0.
        System.out.println("=== alarm fires (" + Math.max(0, ahead / 1000) + " s later)");
        alarms.fireAlarm(next);
    }

    /**
     * Runs the main looper and the app's background work until they have been quiet for
     * QUIET_MS (and at least atLeastMs have gone), taking the host's part on the way.
     */
    private static void settle(long atLeastMs) throws Exception {
        long start = System.nanoTime();
        // A new server request since the last round also counts as activity, so network work keeps
        // the step open.
        int requests = server.requests().size();
        busy();
        while (exit == null) {
            try {
                // Pending main-looper messages count as busy even if this round's idling clears
                // them.
                if (!ShadowLooper.shadowMainLooper().isIdle()) {
                    busy();
                }
                // Runs what is due within the next 100 ms of the looper's clock, moving the app's
                // uptime on by that much.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                for (View window : windows()) {
                    scroll(window);
                }
                if (host()) {
                    busy();
                }
            } catch (RuntimeException e) {
                // An exception thrown while the process is ending is the exit unwinding; settle()
                // just stops.
                if (exit == null) {
                    throw e;
                }
                return;
            }
            if (server.requests().size() != requests) {
                requests = server.requests().size();
                busy();
            }
            long now = System.nanoTime();
            long gone = TimeUnit.NANOSECONDS.toMillis(now - start);
            // Ends only when all of these hold: atLeastMs has passed, no Rx task is in its first
            // run, and both clocks have been quiet for QUIET_MS. With atLeastMs 0 and a last
            // server request at 800 ms real time, the earliest end is 2300 ms.
            if (gone >= atLeastMs && running.get() == 0 && TimeUnit.NANOSECONDS.toMillis(now - lastBusy) >= QUIET_MS
                    && SystemClock.uptimeMillis() - lastBusyClock >= QUIET_MS) {
                return;
            }
            // The cap is atLeastMs plus BUSY_MS, 20 s past the minimum; the step then goes on with
            // a note instead of failing.
            if (gone >= atLeastMs + BUSY_MS) {
                System.out.println("(the app is still busy after " + gone / 1000 + " s)");
                return;
            }
            // Real time passes between rounds so that worker threads can finish and post their
            // results.
            Thread.sleep(50);
        }
    }

    /** A scroll under way moves on (a pager to its page), as a device's drawn frames move it: Robolectric draws none. */
    private static void scroll(View view) {
        // computeScroll lets a view driven by a scroller, such as a pager settling on a page, take
        // its next position; the recursion reaches every view in the window.
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The system's part after the app ran: the activities it started (oldest first) come on
     * top, or go to the other app or system prompt they ask for; finished ones leave the screen.
     * Returns whether anything changed.
     */
    private static boolean host() throws Exception {
        // With the stack empty, the last removed activity is asked, so starts it made just before
        // finishing are not lost.
        Activity any = stack.isEmpty() ? last : stack.get(stack.size() - 1).controller.get();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // The shadow hands starts back newest first; inserting at index 0 reverses them, so they
        // open in the order the app made them.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(any).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        // The plain list is emptied too, so only starts not yet opened remain in either list.
        while (shadowOf(any).getNextStartedActivity() != null) {
            // the same starts, listed again without request codes
        }
        for (ShadowActivity.IntentForResult next : started) {
            open(next.intent, next.requestCode);
        }
        boolean changed = !started.isEmpty();
        // Services are read from the application's shadow, which collects startService calls from
        // any context; each one counts as a change.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; changed = true) {
            // a service the app starts is created and handed the intent
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName());
            System.out.println("=== service started: " + type.getSimpleName());
            // Created and handed the intent with flags 0 and start id 1; it is not bound or
            // destroyed here.
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        // From the top down, so that closing one does not shift the indexes still to be checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().isFinishing()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    private static void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The activity on top now; a result for this request goes back to it.
        Activity caller = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
        Intent target = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        // Permission prompts answer with every permission granted: new int[n] is all zeros, which
        // is PERMISSION_GRANTED.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // the system's prompt, answered as a user who taps Allow
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(app).grantPermissions(names);
            System.out.println("=== permission asked and allowed: " + String.join(", ", names));
            answer(new Screen(null, intent, requestCode, caller), Activity.RESULT_OK,
                    new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
            return;
        }
        // The request switches the Bluetooth adapter on at once and returns RESULT_OK with no
        // data.
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())) {
            shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
            System.out.println("=== Bluetooth asked to be switched on: allowed");
            answer(new Screen(null, intent, requestCode, caller), Activity.RESULT_OK, null);
            return;
        }
        // An explicit component wins; otherwise the name of the resolved activity is used.
        ResolveInfo info = app.getPackageManager().resolveActivity(target, 0);
        String name = target.getComponent() != null ? target.getComponent().getClassName() : info != null ? info.activityInfo.name : null;
        // Nothing resolves, or it resolves outside the app's package: the request waits in asked
        // for an answer:, browser: or back step.
        if (name == null || info != null && !app.getPackageName().equals(info.activityInfo.packageName)) {
            asked.add(new Screen(null, intent, requestCode, caller));
            System.out.println("=== another app asked: " + target.getAction() + (target.getType() != null ? " " + target.getType() : "")
                    + (target.hasExtra(Intent.EXTRA_STREAM) ? " with " + target.getExtras().get(Intent.EXTRA_STREAM) : "")
                    + (name != null ? " (" + name + ": answer:FILE or back)" : " (no app takes it: back)"));
            return;
        }
        // CLEAR_TASK empties the whole stack; CLEAR_TOP removes the lowest activity of the same
        // class and everything above it, so the new instance takes its place.
        if ((target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove(stack.size() - 1);
            }
        } else if ((target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass().getName().equals(name)) {
                    while (stack.size() > i) {
                        remove(stack.size() - 1);
                    }
                }
            }
        }
        // The one below is paused before the new activity is set up and stopped only after it, the
        // order the platform uses when one activity replaces another.
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            // The Screen keeps the original intent, a chooser included, since that is the intent
            // the caller's result has to name.
            stack.add(new Screen(Robolectric.buildActivity(type, target).setup(), intent, requestCode, caller));
            opened.add(stack.get(stack.size() - 1).controller.get());
        } catch (ClassNotFoundException e) {
            // A name that resolves but is not on the classpath is a set-up error, not a step
            // error.
            throw new IllegalStateException(e);
        }
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** A finished activity leaves; the one below comes back, with the result if it asked for one. */
    private static void close(int i) {
        // Two cases: the top activity finishing brings back the one below it, while one finishing
        // lower down only queues its result.
        Screen gone = stack.get(i);
        // When the bottom activity finishes there is nothing to return to, so it is only removed.
        if (i == stack.size() - 1 && i > 0) {
            Screen below = stack.get(i - 1);
            gone.controller.pause();
            // The result and any queued results are delivered after restart and before resume, as
            // onActivityResult comes before onResume on a device.
            below.controller.restart();
            below.stopped = false;
            if (gone.requestCode >= 0) {
                Activity activity = gone.controller.get();
                answer(gone, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            // Results of activities that finished above it while it was stopped are delivered now,
            // in the order they were queued.
            below.results.forEach(Runnable::run);
            below.results.clear();
            below.controller.resume();
            // Left unstopped, so remove() takes it through stop before destroy.
            gone.stopped = false;
        } else if (gone.requestCode >= 0) {
            // one that finished under the top: its result waits until its caller comes back
            int code = shadowOf(gone.controller.get()).getResultCode();
            Intent data = shadowOf(gone.controller.get()).getResultIntent();
            // Queued on the caller's Screen only while the caller is still on the stack; otherwise
            // the result is dropped.
            stack.stream().filter(s -> s.controller.get() == gone.caller)
                    .forEach(s -> s.results.add(() -> shadowOf(gone.caller).receiveResult(gone.intent, code, data)));
        }
        remove(i);
    }

    private static void remove(int i) {
        Screen gone = stack.remove(i);
        // Remembered for host(), which reads its pending starts once the stack is empty.
        last = gone.controller.get();
        if (!gone.stopped) {
            // Only an activity that is not stopped yet needs stopping before destroy; a finishing
            // one below the top is stopped without another pause.
            if (!last.isFinishing() || i == stack.size()) {
                gone.controller.pause();
            }
            gone.controller.stop();
        }
        gone.controller.destroy();
    }

    /** Hands a result to the activity that asked for it, as the system does; one on top was paused meanwhile. */
    private static void answer(Screen request, int resultCode, Intent data) {
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // A caller on top is paused around the result, so onActivityResult arrives between onPause
        // and onResume as on a device.
        boolean onTop = top != null && top.controller.get() == request.caller;
        if (onTop) {
            top.controller.pause();
        }
        // Plain starts (a negative request code) and requests with no asking activity get no
        // result.
        if (request.requestCode >= 0 && request.caller != null) {
            shadowOf(request.caller).receiveResult(request.intent, resultCode, data);
        }
        if (onTop) {
            top.controller.resume();
        }
    }

    /** What the sensor stand-in was told during the step, as the device's log shows it: the alert limits it was set to. */
    private static void sensorLog() {
        // Prints only when the array has changed since the last step, then takes the new copy as
        // the baseline.
        if (sensor != null && !java.util.Arrays.equals(sensor.alert, sensorAlert)) {
            sensorAlert = sensor.alert.clone();
            System.out.printf("=== sensor: alert limits set to quantity %d, enabled %d, A1 %d..%d, A2 %d..%d, trigger %d, axis %d (the protocol's codes)%n",
                    sensorAlert[0], sensorAlert[1], sensorAlert[3], sensorAlert[2], sensorAlert[5], sensorAlert[4], sensorAlert[6], sensorAlert[7]);
        }
    }

    /** The notifications the app posted (or posted anew) during the step, as the phone's shade shows them: title and text. */
    private static void notifications() {
        for (android.app.Notification notice : shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            // add() is false for a notification object already printed, so each posted object is
            // printed once.
            if (shownNotices.add(notice)) {
                System.out.println("=== notification: " + notice.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": "
                        + notice.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
        }
    }

    private static void print(String title) {
        Activity activity = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
        StringBuilder out = new StringBuilder("=== " + title + " (" + (activity == null ? "no activity" : activity.getClass().getSimpleName()) + ")\n");
        // the server calls the app made meanwhile, each path once with its count
        Map<String, Integer> calls = new java.util.LinkedHashMap<>();
        // Read from a copy, so calls made meanwhile cannot shift the range being counted.
        List<String> made = new ArrayList<>(server.requests());
        for (String call : made.subList(printedCalls, made.size())) {
            // Query strings are dropped, so /a?x=1 and /a?x=2 count as two calls to /a; the map
            // keeps first-call order and prints as {/a x2}.
            calls.merge(call.split("\\?")[0], 1, Integer::sum);
            printedCalls++;
        }
        if (!calls.isEmpty()) {
            out.append("server calls: ").append(calls.toString().replace("=", " x")).append('\n');
        }
        // Binding names are gathered once per print and shared by every window's walk.
        Map<View, String> names = bindingNames();
        for (View window : windows()) {
            describe(window, out, names);
        }
        System.out.print(out);
    }

    private static void describe(View view, StringBuilder out, Map<View, String> names) {
        // An invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, as the screen shows it.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            // A TextView is listed when it shows something, has an id or a binding name, or is an
            // input; empty labels with no name are left out.
            if (shown != null && shown.length() > 0 || view.getId() != View.NO_ID || names.containsKey(view) || text instanceof EditText) {
                out.append(idName(view, names)).append(": ").append(shown == null ? "" : shown.toString().replace('\n', ' '))
                        .append(text instanceof EditText ? "  [input]" : view.isClickable() ? "  [button]" : "").append('\n');
            }
        } else if (view instanceof Spinner && ((Spinner) view).getAdapter() != null) {
            Spinner spinner = (Spinner) view;
            out.append(idName(view, names)).append(":   [spinner:");
            // At most 12 entries, then an ellipsis, so a long spinner stays on one line.
            for (int i = 0; i < Math.min(spinner.getAdapter().getCount(), 12); i++) {
                // An entry's text comes from the view the adapter builds for it, or else from the
                // item's string.
                TextView entry = firstOf(spinner.getAdapter().getView(i, null, spinner), TextView.class);
                out.append(i == 0 ? " " : " | ").append(entry != null ? entry.getText() : String.valueOf(spinner.getAdapter().getItem(i)));
            }
            out.append(spinner.getAdapter().getCount() > 12 ? " | …]\n" : "]\n");
        } else if (view instanceof ImageView && view.isClickable() && (view.getId() != View.NO_ID || names.containsKey(view))) {
            // Only clickable images with an id or a binding name are listed, as buttons.
            out.append(idName(view, names)).append(":   [button]\n");
        }
        // Toolbars and navigation views also list their visible menu items; their children are
        // still walked below.
        if (view instanceof Toolbar) {
            Menu menu = ((Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    out.append("menu ").append(resourceName(menu.getItem(i).getItemId())).append(": ").append(menu.getItem(i).getTitle()).append('\n');
                }
            }
        }
        if (view instanceof NavigationView) {
            NavigationView navigation = (NavigationView) view;
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                android.view.MenuItem item = navigation.getMenu().getItem(i);
                if (item.isVisible()) {
                    out.append("drawer ").append(resourceName(item.getItemId())).append(": ").append(item.getTitle()).append('\n');
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, names);
            }
        }
    }

    private static String idName(View view, Map<View, String> names) {
        if (view.getId() != View.NO_ID) {
            return resourceName(view.getId());
        }
        // Fallback order: the id's resource name, the binding field's name, a String tag, and last
        // "(text)".
        return names.containsKey(view) ? names.get(view) : view.getTag() instanceof String ? "tag " + view.getTag() : "(text)";
    }

    /** Views without an id, named by their data binding's field (data binding clears the tags that named them). */
    private static Map<View, String> bindingNames() {
        Map<View, String> names = new IdentityHashMap<>();
        for (View window : windows()) {
            bindingNames(window, names);
        }
        return names;
    }

    private static void bindingNames(View view, Map<View, String> names) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            // The public View fields of each binding in the tree; the walk goes parent first, so
            // putIfAbsent keeps the outer binding's name when a nested binding lists the same
            // view.
            for (Field field : binding.getClass().getFields()) {
                try {
                    if (View.class.isAssignableFrom(field.getType()) && field.get(binding) != null) {
                        names.putIfAbsent((View) field.get(binding), field.getName());
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindingNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    private static String resourceName(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            // An id with no resource entry, such as one generated at runtime, prints as # and its
            // hex value.
            return "#" + Integer.toHexString(id);
        }
    }

    private static int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        // getIdentifier answers 0 for a name that is no id.
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** The view with that id name, or else that binding field, or else with that tag, or else showing that text or hint (no id). */
    private static View find(String name) {
        // id is 0 when the name is no resource id; then tags and texts are searched instead.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        View shown = null;
        // Binding field names are tried first, since data binding clears the tags that named those
        // views.
        for (Map.Entry<View, String> named : bindingNames().entrySet()) {
            if (named.getValue().equals(name) && named.getKey().isShown()) {
                // two pages' bindings may share a name: the one on the screen (a pager's next page is off it)
                if (named.getKey().getGlobalVisibleRect(new android.graphics.Rect())) {
                    return named.getKey();
                }
                // Kept as a fallback: shown but off the visible area, and used only when no view
                // of that name is actually on screen.
                shown = named.getKey();
            }
        }
        if (shown != null) {
            return shown;
        }
        List<View> all = windows();
        // Windows are searched top first, so a dialog's view wins over an activity view with the
        // same id.
        for (int i = all.size() - 1; i >= 0; i--) {
            // With an id only findViewById is tried; text matching is used only for names that are
            // not ids.
            View view = id != 0 ? all.get(i).findViewById(id) : all.get(i).findViewWithTag(name);
            if (view == null && id == 0) {
                view = withText(all.get(i), name);
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + name + " on the screen");
    }

    private static View withText(View view, String text) {
        // Exact match against text or hint; invisible subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getHint() != null && text.contentEquals(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T firstOf(View view, Class<T> type) {
        // Depth first, the view itself before its children, so the outermost match in layout order
        // is returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root views of the windows on the screen (the top activity, its dialogs and sheets), bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // WindowManagerGlobal's private mViews holds the root view of every attached window,
            // in the order added; it is read by reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied, so that removing entries leaves the platform's own list untouched.
            List<View> shown = new ArrayList<>((List<View>) views.get(instance));
            Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
            // Drops windows whose context is another activity, such as its dialogs, and the decor
            // views of started activities that are not on top.
            shown.removeIf(window -> activityOf(window.getContext()) != null && activityOf(window.getContext()) != top
                    || opened.stream().anyMatch(activity -> activity != top && activity.getWindow().peekDecorView() == window));
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View top() {
        List<View> all = windows();
        // Null when no window is attached.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static Activity activityOf(android.content.Context context) {
        // Unwraps wrappers such as a dialog's themed context until an Activity is found; the
        // application context yields null.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void png(File file) throws Exception {
        List<View> all = windows();
        if (all.isEmpty()) {
            return;
        }
        // The bottom window, the activity's own, sets the picture size; at least 1 x 1, so a
        // window not yet laid out still gives a bitmap.
        View base = all.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : all) {
            int[] at = new int[2];
            // Each window is drawn at its own screen position, so a dialog lands over the activity
            // as it shows.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        // Creates target/start if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen: " + file.getPath());
    }
}
