package solutions.dynamox.predict.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.context.ContextEntity;
import app.di.AppModule;
import app.di.ObjectProvidesFactory;
import app.sync2.SyncRecord;
import app.sync2.SynchronizationFragment;
import app.binding2.SynchronizationFragmentBinding;
import app.workspace.WorkspaceEntity;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import io.requery.reactivex.ReactiveEntityStore;

import java.util.concurrent.TimeUnit;

import network.ServerSetting;
import solutions.dynamox.predict.AppHost;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.main.MainActivity;
import solutions.dynamox.predict.splash.SplashActivity;
import standin.ServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The sync screen as the main screen's drawer opens it: injected, a tap syncs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SyncScreenTest {
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        AppHost.startProviders();
    }

    @After
    public void stopServer() {
        server.close();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void theDrawerOpensTheSyncScreenAndATapSyncsToTheDoneState() throws Exception {
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@plant.example", "ana-secret").isSuccessful());
        ReactiveEntityStore<Object> store = ObjectProvidesFactory.provideObject(new AppModule(), RuntimeEnvironment.getApplication(), new Gson());
        ContextEntity context = new ContextEntity();
        context.setName("ctx-north");
        context.setName2("North Plant");
        context.setSelected(true);
        store.insert(context).blockingGet();
        WorkspaceEntity workspace = new WorkspaceEntity();
        workspace.setServerId("ctx-north");
        workspace.setName("North Plant");
        workspace.setRemoved(false);
        store.insert(workspace).blockingGet();
        SyncRecord first = new SyncRecord();
        first.setFrom(SyncReason.INITIAL);
        first.setSuccess(true);
        store.insert(first).blockingGet();

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        settle();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_synchronize));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SynchronizationActivity.class.getName(), next.getComponent().getClassName());
        SynchronizationActivity screen = Robolectric.buildActivity(SynchronizationActivity.class, next).setup().get();
        settle();

        SynchronizationFragment fragment = (SynchronizationFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SynchronizationFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(fragment.getView());
        assertEquals(screen.getString(R.string.synchronize), binding.actionButton.getText().toString());
        binding.actionButton.performClick();
        for (int i = 0; i < 20 && (fragment.isSyncRunning() || !binding.getSyncState().isDone().get()); i++) {
            settle();
        }
        assertTrue(binding.getSyncState().isDone().get());
        assertFalse(fragment.isSyncRunning());
        // isDone swaps step one's label (first child) for its done icon (second child).
        android.view.ViewGroup root = (android.view.ViewGroup) binding.getRoot();
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
        assertEquals(screen.getString(R.string.synchronize), binding.actionButton.getText().toString());
        assertTrue(binding.actionButton.isEnabled());
        assertEquals(String.format(screen.getString(R.string.simple_percent_sufix), 100), binding.footerText.getText().toString());
        assertTrue(store.count(SyncRecord.class).get().value() > 1);
        // nothing was there to push: the push bar marks its slices, the pull bar shows the pull's progress
        assertTrue(texts(binding.firstProgress).contains("Machines --"));
        assertFalse(texts(binding.secondProgress).contains("--"));
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
