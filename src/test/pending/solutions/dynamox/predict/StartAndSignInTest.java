package solutions.dynamox.predict;

// DRAFT (not compiled: src/test/pending is outside the test sources). Moves to src/test/java once
// SplashActivity and MainActivity compile; then run and finish it.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.login.LoginBottomSheet;
import app.login.TokenStore;

import java.util.concurrent.TimeUnit;

import network.ServerSetting;
import session.IamSession;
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

import static org.robolectric.Shadows.shadowOf;

/** Start and sign-in (issue 6), through the app's own start and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartAndSignInTest {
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

    private static SplashActivity launch() throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        return activity;
    }

    private static Fragment sheet(SplashActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startsToTheSignInSheet() throws Exception {
        assertTrue(sheet(launch(), "LoginBottomSheetFragment") instanceof LoginBottomSheet);
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndAListedUserGoesOnToTheContextSheet() throws Exception {
        SplashActivity activity = launch();
        LoginBottomSheet login = (LoginBottomSheet) sheet(activity, "LoginBottomSheetFragment");
        login.binding.emailInput.setText("ana@plant.example");
        login.binding.passwordInput.setText("not-her-password");
        login.binding.loginButton.performClick();
        settle();
        assertEquals(activity.getString(R.string.error_incorrect_password), login.binding.emailErrorText.getText().toString());

        login.binding.passwordInput.setText("ana-secret");
        login.binding.loginButton.performClick();
        settle();
        assertNotNull(sheet(activity, "SynchronizationBottomSheetFragment"));
    }

    @Test
    public void aSignedInUserWithASyncRecordGoesStraightToTheMainScreen() throws Exception {
        // sign in, choose the seed's context and sync: the sync writes the record
        // ... then a new start opens MainActivity
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anIamSignInStoresTheTokenAndRefreshesItWhenExpired() throws Exception {
        server.setTokenLifeMs(1);
        // loginWithIam through the AppSession of the component, then getToken(false):
        IamSession stored = TokenStore.getInstance(RuntimeEnvironment.getApplication()).load();
        assertNotNull(stored);
    }
}
