/*
 * Runs the launch screen: a logged-in user with an active sync session and no returned intent data
 * goes straight to MainActivity, and anyone else sees the logo animation followed by a bottom
 * sheet. The sheets report back through the AuthCallbacks overrides (onAuthorized,
 * onSynchronizationDone, showLoginStep, showForgotPassword), and each override dismisses the
 * current sheet and then shows the next one or starts MainActivity. The injected session, tracker
 * and guard are handed to each sheet as it is created. onNewIntent can reopen the sign-in sheet
 * when the sign-in page returns data to this activity.
 */
package solutions.dynamox.predict.splash

import app.alerts.ViewAnimations
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import iam.IamLogoutHandler
import app.injection.InjectingActivity
import javax.inject.Inject
import app.login.AppSession
import app.login.AuthCallbacks
import app.login.ForgotPassFragment
import app.login.LoginBottomSheet
import app.login.SynchronizationFragment
import solutions.dynamox.predict.R
import solutions.dynamox.predict.login.ProgressTracker
import solutions.dynamox.predict.login.SessionGuard
import solutions.dynamox.predict.login.iam.IamLoginException
import solutions.dynamox.predict.main.MainActivity

class SplashActivity : InjectingActivity(), AuthCallbacks {
    /**
     * Height in pixels of the default display, read from its metrics; a 2000 px screen gives a
     * logo offset of -600f in onCreate.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * The caller chooses the flags; onSynchronizationDone passes NEW_TASK | CLEAR_TASK. The error
     * is attached as "iam_error" only when it is non-null, and finish() removes the splash so Back
     * does not return to it.
     */
    private fun navigateToMain(fromSync: Boolean, flags: Int, error: IamLoginException? = null) {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.addFlags(flags)
        if (error != null) {
            mainIntent.putExtra("iam_error", error)
        }
        mainIntent.putExtra("from_sync", fromSync)
        startActivity(mainIntent)
        finish()
    }

    /**
     * Like navigateToMain, but the flag is fixed to FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun openMainActivity(fromSync: Boolean, error: IamLoginException? = null) {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainIntent.putExtra("from_sync", fromSync)
        if (error != null) {
            mainIntent.putExtra("iam_error", error)
        }
        startActivity(mainIntent)
        finish()
    }

    /**
     * Each of these is set anew every time its sheet is shown, replacing the earlier instance, so
     * isAdded refers only to the latest sheet.
     */
    private lateinit var loginFragment: LoginBottomSheet
    private lateinit var forgotPassFragment: ForgotPassFragment
    private lateinit var synchronizationFragment: SynchronizationFragment
    lateinit var lottieLogo: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sheets are shown anew once the animation ends, so those of an earlier instance are
        // not restored: their listener and session are handed in only as they are shown.
        super.onCreate(null)

        // Lets the window's layout extend past the screen limits.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        setContentView(R.layout.activity_splash)
        lottieLogo = findViewById(R.id.lottie_logo)

        // Both checks are needed: a logged-in user without an active sync session still goes
        // through the synchronization sheet. A return from the IAM sign-in page (intent data)
        // goes to the sign-in sheet, which exchanges its code.
        if (authController.isLoggedIn() && syncPresenter.hasActiveSession() && intent.data == null) {
            openMainActivity(false)
        } else {
            // Once the intro animation ends the logo moves up by 30% of the screen height
            val translationY = getScreenHeight() * -30f / 100

            // Plays the logo animation even when system animations are turned off.
            lottieLogo.setIgnoreDisabledSystemAnimations(true)
            lottieLogo.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Slides the logo up by the precomputed offset over 500 ms.
                    ViewAnimations.translateY(
                        lottieLogo,
                        translationY,
                        500L
                    )

                    // Logged in with no intent data at this point means no active sync session, so
                    // the user goes to synchronization; otherwise sign-in.
                    if (authController.isLoggedIn() && intent.data == null) {
                        showSynchronizationSheet()
                    } else {
                        showLoginSheet()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }

        // This check runs after either branch above, including the one that has already started
        // MainActivity.
        if (intent.hasExtra("IAM_LOGOUT")) {
            // Clear the logout request so it is not handled again
            intent.replaceExtras(Bundle())
            intent.action = ""
            intent.data = null
            intent.flags = 0
            IamLogoutHandler.onLogout(this)
        }
    }

    /** The IAM sign-in page returns to this running (singleTask) splash; the sign-in sheet exchanges the code as it resumes. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Opens sign-in only when the new intent carries data and no sign-in sheet is currently
        // attached, so a second sheet is not stacked on top of one already shown.
        if (intent.data != null && (!::loginFragment.isInitialized || !loginFragment.isAdded)) showLoginStep(0)
    }

    @Inject
    lateinit var authController: AppSession

    @Inject
    lateinit var syncPresenter: ProgressTracker

    @Inject
    lateinit var authorizationManager: SessionGuard

    /**
     * Called once sign-in succeeds: the sign-in sheet is dismissed if attached, then an active
     * sync session leads straight to MainActivity and a missing one leads to the synchronization
     * sheet.
     */
    override fun onAuthorized() {
        if (loginFragment.isAdded) {
            loginFragment.dismiss()
        }

        if (syncPresenter.hasActiveSession()) {
            openMainActivity(false)
        } else {
            showSynchronizationSheet()
        }
    }

    /**
     * The error code defaults to 0 and goes to newInstance; with isCancelable false, Back or an
     * outside tap cannot dismiss the sheet.
     */
    private fun showLoginSheet(error: Int = 0) {
        loginFragment = LoginBottomSheet.newInstance(error).apply {
            isCancelable = false
            authController = this@SplashActivity.authController
            loginActionListener = this@SplashActivity
            show(this@SplashActivity.supportFragmentManager, "LoginBottomSheetFragment")
        }
    }

    private fun showForgotPassSheet() {
        forgotPassFragment = ForgotPassFragment.newInstance().apply {
            authController = this@SplashActivity.authController
            loginActionListener = this@SplashActivity
            show(this@SplashActivity.supportFragmentManager, "ForgotPassBottomSheetFragment")
        }
    }

    /**
     * The sync sheet gets the tracker and guard; it is not cancelable, so leaving it depends on
     * its callbacks.
     */
    private fun showSynchronizationSheet() {
        synchronizationFragment = SynchronizationFragment.createFragment().apply {
            loginActionListener = this@SplashActivity
            isCancelable = false
            syncPresenter = this@SplashActivity.syncPresenter
            authManager = this@SplashActivity.authorizationManager
            show(this@SplashActivity.supportFragmentManager, "SynchronizationBottomSheetFragment")
        }
    }

    override fun onSynchronizationDone() {
        // fromSync is true, and clearing the task leaves MainActivity as the only screen in it.
        navigateToMain(true, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * Dismisses the forgot-password and sync sheets if they exist and are attached, then shows a
     * fresh sign-in sheet with the given error code.
     */
    override fun showLoginStep(error: Int) {
        if (::forgotPassFragment.isInitialized) {
            if (forgotPassFragment.isAdded) {
                forgotPassFragment.dismiss()
            }
        }
        if (::synchronizationFragment.isInitialized) {
            if (synchronizationFragment.isAdded) {
                synchronizationFragment.dismiss()
            }
        }
        showLoginSheet(error)
    }

    override fun showForgotPassword() {
        // Removes the sign-in sheet before the forgot-password sheet is shown.
        if (loginFragment.isAdded) {
            loginFragment.dismiss()
        }
        showForgotPassSheet()
    }
}
