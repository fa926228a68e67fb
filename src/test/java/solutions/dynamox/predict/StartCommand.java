package solutions.dynamox.predict;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import network.ServerSetting;
import standin.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see the README): starts the REST server stand-in on 127.0.0.1, points the
 * app at it, starts the app from the manifest's launcher activity under Robolectric, and prints
 * what the screen shows (visible texts with their view ids) after the start and after each step
 * of -Dstart.steps ("type:ID=TEXT", "click:ID", "drawer:MENU_ITEM_ID", "back", separated by ';').
 * The last screen is also written to target/start/screen.png. Skipped unless -Dstart is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    @Test
    public void start() throws Exception {
        assumeTrue(System.getProperty("start") != null);
        try (ServerStandIn server = ServerStandIn.start(System.getProperty("start.seed", ServerStandIn.DEFAULT_SEED))) {
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
            AppHost.startProviders();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            String name = System.getProperty("start.activity", found.isEmpty() ? null : found.get(0).activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher.setClassName(
                    RuntimeEnvironment.getApplication(), name)).setup();
            settle();
            print("start (" + type.getSimpleName() + ")");
            String steps = System.getProperty("start.steps", "");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                run(step.trim());
                settle();
                print(step.trim());
            }
            png(new File("target/start/screen.png"));
            controller.pause().stop();
        }
    }

    private static void run(String step) {
        View root = top();
        if (step.equals("back")) {
            Activity activity = activityOf(root);
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = find(parts[0]);
            ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            view.performClick();
        } else if (step.startsWith("drawer:")) {
            int id = id(step.substring(7));
            for (View window : windows()) {
                NavigationView navigation = firstOf(window, NavigationView.class);
                if (navigation != null) {
                    navigation.getMenu().performIdentifierAction(id, 0);
                    return;
                }
            }
            throw new IllegalArgumentException("no drawer on the screen");
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Lets the main looper, animations and the server calls run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.shadowMainLooper().idle();
    }

    private static void print(String title) {
        StringBuilder out = new StringBuilder("=== " + title + "\n");
        for (View window : windows()) {
            describe(window, out);
        }
        System.out.print(out);
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0 || view.getId() != View.NO_ID || text instanceof EditText) {
                out.append(idName(view)).append(": ").append(shown == null ? "" : shown.toString().replace('\n', ' '))
                        .append(text instanceof EditText ? "  [input]" : view.isClickable() ? "  [button]" : "").append('\n');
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
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() != View.NO_ID) {
            return resourceName(view.getId());
        }
        return view.getTag() instanceof String ? "tag " + view.getTag() : "(text)";
    }

    private static String resourceName(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private static int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** The view with that id name, or else with that tag, or else showing that text or hint (no id). */
    private static View find(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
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

    /** The root views of the windows on the screen (activity, dialogs, sheets), bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View top() {
        List<View> all = windows();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static Activity activityOf(View view) {
        android.content.Context context = view == null ? null : view.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        for (View window : windows()) {
            Activity activity = activityOf(window.getContext());
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    private static Activity activityOf(android.content.Context context) {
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
        View base = all.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : all) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen: " + file.getPath());
    }
}
