/*
 * Only a MainActivity has an authorizationManager to log out through, and logoutAndStart is given
 * SplashActivity to open. Any other activity is just finished.
 */
package logout

import android.app.Activity
import solutions.dynamox.predict.main.MainActivity
import solutions.dynamox.predict.splash.SplashActivity

/**
 * Signs out the user of the main screen and goes back to the splash screen.
 */
object SessionLogout {
    @JvmStatic
    fun logout(activity: Activity) {
        if (activity is MainActivity) {
            activity.authorizationManager.logoutAndStart(activity, SplashActivity::class.java)
        }
        activity.finish()
    }
}
