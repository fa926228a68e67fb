/*
 * Hosts the main screen: a navigation drawer that switches among three tagged fragments
 * (dashboard, machine list, route list) sharing one container. It also opens other screens,
 * dialogs and the spectral scan flow. onCreate restores the selected menu id, adds the three
 * fragments once on a fresh start and wires the drawer, then updates the header, requests
 * permissions and reads intent extras. onStart either starts a login-conflict flow passed back
 * from a sync or runs an unlock-then-sync whose completion refreshes all three fragments. Results
 * from started screens arrive in onActivityResult by request code and are fanned out to the
 * fragments. The intent's "perform_sync" and "from_sync" extras are rewritten as shared state, so
 * a later onStart with the same intent skips the opening sync.
 */
package solutions.dynamox.predict.main

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction
import app.injection.InjectingActivity
import app.injection.InjectingFragment
import app.listeners.IndexListener
import app.media.BaseFragment
import app.context.ContextRepository
import logging.Logger
import logout.SessionLogout
import app.login.AppSession
import analytics.EventSender
import analytics.AnalyticsEvent
import app.settings.PredictPreferences
import app.binding.ViewUtils
import app.config.AppConstants
import app.sync2.SyncPreferences
import app.assessment.TaskRepository
import app.assessment.SessionService
import app.assessment.ScheduleService
import app.workspace.WorkspaceRepository
import app.spectral.ScheduleRepository
import app.spectral.ScheduleCallback
import app.spectral.SpotSelectFragment
import app.spectral.SpectralScanFragment
import app.spot.DashboardFragment

import app.quiz.RouteListFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import solutions.dynamox.predict.R
import solutions.dynamox.predict.ble.BleScanViewModel
import solutions.dynamox.predict.ble.ScanDynaloggerActivity
import solutions.dynamox.predict.login.SessionGuard
import solutions.dynamox.predict.login.iam.IamLoginException
import solutions.dynamox.predict.machine.MachineListFragment
import solutions.dynamox.predict.measuring.MonitoringActivity
import solutions.dynamox.predict.portable.PortableSpotListActivity
import solutions.dynamox.predict.preferences.PreferencesActivity
import solutions.dynamox.predict.spectral.SpectralRepository2
import solutions.dynamox.predict.splash.SplashActivity
import solutions.dynamox.predict.support.rest.controller.PushController
import solutions.dynamox.predict.sync.SynchronizationActivity
import solutions.dynamox.predict.sync.SyncRunner
import solutions.dynamox.predict.sync.SyncReason
import solutions.dynamox.predict.util.NotificationHelper

/**
 * Besides drawer item selection, it implements IndexListener so other code can select a drawer
 * item by menu id, and DrawerListener only to refresh the schedule badge when the drawer opens.
 */
class MainActivity : InjectingActivity(),
        NavigationView.OnNavigationItemSelectedListener,
        IndexListener,
        DrawerLayout.DrawerListener {

    @Inject
    lateinit var authorizationManager: SessionGuard
    @Inject
    lateinit var authController: AppSession
    @Inject
    lateinit var mEventSend: EventSender
    @Inject
    lateinit var routeRepository: ScheduleService
    @Inject
    lateinit var spectralRepository: SpectralRepository2
    @Inject
    lateinit var answerRepository: TaskRepository
    @Inject
    lateinit var okAnswerRepository: SessionService
    @Inject
    lateinit var contextRepository: ContextRepository
    @Inject
    lateinit var scheduleSpectralSettingsRepository: ScheduleRepository

    @Inject
    lateinit var notificationHelper: NotificationHelper
    @Inject
    lateinit var synchronizationService: SyncRunner

    @Inject
    lateinit var preferences: PredictPreferences
    @Inject
    lateinit var workspaceRepository: WorkspaceRepository
    private lateinit var navigationView: NavigationView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var fragmentContainer: FrameLayout
    /**
     * The fragment now shown; selectFragment hides it before showing the next, so it must be
     * non-null once onCreate has run.
     */
    private var currentFragment: Fragment? = null
    /**
     * The last spectral dialog fragment shown; showSpectralDialog checks its isAdded so a second
     * one is not opened while it is still attached.
     */
    private var spectralDialog: BaseFragment? = null
    /**
     * Copies of the intent's "perform_sync" and "from_sync" extras, refreshed on every onStart.
     */
    private var performSync = false
    private var fromSync = false
    private var scheduleBadge: ImageView? = null
    /**
     * Drawer id of the visible fragment; saved under "currentFragment" in onSaveInstanceState and
     * read back in onCreate, defaulting to the dashboard.
     */
    private var currentMenuId = R.id.nav_dashboard
    private val disposables = CompositeDisposable()
    /**
     * Looks up the fragment by tag first, so after recreation the instance the fragment manager
     * restored is reused instead of a second copy; the tags here must match those in onCreate's
     * add transaction.
     */
    private val dashboardFragment: DashboardFragment by lazy {
        supportFragmentManager.findFragmentByTag("dashboard") as DashboardFragment?
                ?: DashboardFragment.newInstance(this@MainActivity)
    }
    private val predictiveFragment: MachineListFragment by lazy {
        supportFragmentManager.findFragmentByTag("predictive") as MachineListFragment? ?: MachineListFragment()
    }
    private val sensitiveFragment: RouteListFragment by lazy {
        supportFragmentManager.findFragmentByTag("sensitive") as RouteListFragment? ?: RouteListFragment()
    }

    companion object

    /**
     * Delegates to authorizationManager to leave the context and start SplashActivity, then
     * finishes so this activity does not stay on the back stack.
     */
    private fun navigateToSplash() {
        authorizationManager.logoutFromContextAndStart(this@MainActivity, SplashActivity::class.java)
        finish()
    }

    /**
     * Called from onCreate and, after setIntent, from onNewIntent, so a reused activity reacts to
     * new extras too. "getSpectral" wins over "getSpot"; a missing SPOT_ID is read as 0. The
     * "from_sync" check is independent of both and records today as the last sync date.
     */
    private fun handleIntentExtras() {
        if (intent.getBooleanExtra("getSpectral", false)) {
            showSpectralDialog()
        } else if (intent.getBooleanExtra("getSpot", false)) {
            MonitoringActivity.launch(this@MainActivity, intent.getLongExtra("SPOT_ID", 0L))
        }
        if (intent.getBooleanExtra("from_sync", false)) {
            SyncPreferences.getInstance(this@MainActivity).setLastDateToday()
        }
    }

    /**
     * Collects each required permission not yet granted and requests them together with code 99.
     * When one needs a rationale, a snackbar whose OK re-requests just that permission is shown
     * and the loop stops, so later permissions are not checked; the batch request still goes out
     * for those collected so far, including that one.
     */
    private fun requestPermissions() {
        val permissionsToRequest = mutableListOf<String>()
        for (permission in AppConstants.requiredPermissions) {
            val isPermissionGranted = ContextCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_GRANTED
            if (isPermissionGranted.not()) {
                permissionsToRequest.add(permission)
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                permission)) {
                    Snackbar.make(fragmentContainer,
                            R.string.permission_need_msg,
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction(android.R.string.ok) {
                                ActivityCompat.requestPermissions(this,
                                        arrayOf(permission),
                                        99)
                            }
                            .show()
                    break
                }
            }
        }
        if (permissionsToRequest.isNotEmpty()) {
            val permissionsArray = permissionsToRequest.toTypedArray()
            ActivityCompat.requestPermissions(this, permissionsArray, 99)
        }
    }

    /**
     * With unsynced data, a non-cancelable dialog names both users and offers discarding
     * (confirmed again in discardDataThenRetry) or declining (showLogoutConflict). Declining in
     * either follow-up returns here, so the user loops until choosing discard or logout. Without
     * unsynced data, local data is cleared and the app goes to the splash screen with no prompt.
     */
    private fun handleLoginConflict(iamLoginException: IamLoginException) {
        if (hasUnsyncedData()) {
            // takeIf keeps a non-blank display name; a null, empty or blank one such as "  " falls
            // back to the email.
            val currentUserName = iamLoginException.existingUser.displayName.takeIf {
                it.isNullOrBlank().not()
            } ?: iamLoginException.existingUser.email
            val newUserName = iamLoginException.newUser.displayName.takeIf {
                it.isNullOrBlank().not()
            } ?: iamLoginException.newUser.email
            MaterialDialog.Builder(this@MainActivity)
                    .cancelable(false)
                    .title(R.string.unsynced_user_data_title)
                    .content(getString(R.string.unsynced_user_data_content, currentUserName, newUserName))
                    .positiveText(R.string.confirm)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                            discardDataThenRetry(iamLoginException)
                        }
                    })
                    .negativeText(R.string.no)
                    .onNegative(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                            this@MainActivity.showLogoutConflict(iamLoginException)
                        }
                    })
                    .show()
        } else {
            authController.clearData()
            navigateToSplash()
        }
    }

    /**
     * blockingGet makes the caller wait until all schedule entries are loaded; subscribeOn only
     * moves the load to the io scheduler. The red dot shows only when at least one schedule exists
     * and the stored next schedule time is already in the past, e.g. one entry with a time of 0
     * shows it; otherwise the badge is removed from layout. Runs in onCreate, onResume and
     * whenever the drawer opens.
     */
    private fun updateScheduleBadge() {
        val schedules = scheduleSpectralSettingsRepository
                .loadEntries()
                .subscribeOn(Schedulers.io())
                .toList()
                .blockingGet()
        val scheduleTime = preferences.nextScheduleSpectral
        if (!schedules.isNullOrEmpty() && scheduleTime < System.currentTimeMillis()) {
            scheduleBadge?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_red_dot))
            scheduleBadge?.visibility = View.VISIBLE
        } else {
            scheduleBadge?.visibility = View.GONE
        }
    }

    /**
     * With a signed-in user, fills the header's email and version and tags crash reports with the
     * email, or the uid when email is null. Without a user, and unless launched for the spectral
     * flow, sends an analytics failure event, shows a toast and goes to the splash screen. It uses
     * a context logout when hasAccess returns true and a plain start otherwise, then finishes.
     */
    private fun updateDrawerHeader() {
        val currentUser = authorizationManager.currentUser
        if (currentUser != null) {
            val email = navigationView.getHeaderView(0).findViewById<TextView>(R.id.email)
            val version = navigationView.getHeaderView(0).findViewById<TextView>(R.id.version)
            email.text = currentUser.email
            version.text = resources.getString(R.string.version_short, "4.15.6")
            val userEmail = currentUser.email
            if (userEmail != null) {
                FirebaseCrashlytics.getInstance().setUserId(userEmail)
            } else {
                FirebaseCrashlytics.getInstance().setUserId(currentUser.uid)
            }
        } else if (!intent.getBooleanExtra("getSpectral", false)) {
            val routeId = authorizationManager.hasAccess<SplashActivity>(null, null, null)
            mEventSend.send(AnalyticsEvent("Firebase Authentication Failure"))
            Toast.makeText(this, getString(R.string.login_failed), Toast.LENGTH_LONG).show()
            if (routeId) {
                authorizationManager.logoutFromContextAndStart(this, SplashActivity::class.java)
            } else {
                startActivity(Intent(this, SplashActivity::class.java))
            }
            finish()
        }
    }

    /**
     * Unlocks the spectral, task and session repositories in that order; andThen starts each only
     * after the previous completes, and an error in one skips the rest. subscribeOn puts the
     * subscription on the io scheduler.
     */
    private fun unloadSpectralAndSync(): Completable {
        return spectralRepository
            .unlockAll()
            .andThen(answerRepository.unlockAll())
            .andThen(okAnswerRepository.unlockAll())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Confirm leaves the context through navigateToSplash; cancel only dismisses the dialog.
     */
    private fun showChangeContextDialog() {
        MaterialDialog.Builder(this)
            .title(R.string.change_context)
            .content(R.string.logout_context_message)
            .positiveText(R.string.confirm)
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    navigateToSplash()
                }
            })
            .negativeText(android.R.string.cancel)
            .show()
    }

    private fun openHelpCenter() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_center_url))))
    }

    private fun openPortableSpots() {
        mEventSend.send(AnalyticsEvent("Menu Portable Spots Clicked"))
        startActivity(Intent(this, PortableSpotListActivity::class.java))
    }

    /**
     * Request code 2 ties this scan to the dialog built in onActivityResult from the returned
     * machine and dynalogger extras.
     */
    private fun openScanSpot() {
        mEventSend.send(AnalyticsEvent("Menu Scan Spot Request"))
        val intent = Intent(this, ScanDynaloggerActivity::class.java)
        intent.putExtra("scan_mode", BleScanViewModel.ScanType.SEARCH_SPOT)
        startActivityForResult(intent, 2)
    }

    private fun openSettings() {
        mEventSend.send(AnalyticsEvent("Menu Settings Request"))
        startActivity(Intent(this, PreferencesActivity::class.java))
    }

    /**
     * Stops the PushController service before opening the sync screen with request code 1, sliding
     * it up over a still activity; a RESULT_OK refreshes all three fragments.
     */
    private fun openSynchronize() {
        mEventSend.send(AnalyticsEvent("Menu Sync Request"))
        stopService(Intent(this, PushController::class.java))
        startActivityForResult(
            Intent(this, SynchronizationActivity::class.java), 1,
            ActivityOptions.makeCustomAnimation(this, R.anim.slide_up, R.anim.stay).toBundle()
        )
    }

    /**
     * Consulted only by handleLoginConflict to choose between prompting the user and clearing data
     * at once.
     */
    private fun hasUnsyncedData(): Boolean = predictiveFragment.hasPendingData() || sensitiveFragment.hasAllDataSynced()

    /**
     * Blocks while loading schedules, as updateScheduleBadge does. With schedules and a next time
     * still ahead, only a warning shows that time as HH:mm in the default locale, e.g. 14:05. With
     * schedules whose time has passed, SpectralScanFragment opens. With no schedules,
     * SpotSelectFragment opens whatever the time. Both fragments get a callback that refreshes the
     * machine list and dashboard when they close.
     */
    private fun showSpectralDialog() {
        val nextScheduleTime = preferences.nextScheduleSpectral
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val scheduleList = scheduleSpectralSettingsRepository
            .loadEntries()
            .subscribeOn(Schedulers.io())
            .toList()
            .blockingGet()

        val scheduleCallback = object : ScheduleCallback {
            override fun onClose() {
                this@MainActivity.resetPredictiveAndSensitive()
            }
        }

        when {
            scheduleList.isNotEmpty() && nextScheduleTime > System.currentTimeMillis() -> {
                val formattedTime = simpleDateFormat.format(Date(nextScheduleTime))
                MaterialDialog.Builder(this)
                    .title(R.string.warning)
                    .content(getString(R.string.spectral_scheduled_content, formattedTime))
                    .build()
                    .show()
            }

            scheduleList.isNotEmpty() -> {
                // Do not stack a second dialog over one that is still added
                if (spectralDialog?.isAdded != true) {
                    spectralDialog = SpectralScanFragment.newInstance(scheduleCallback).apply {
                        show(supportFragmentManager, null)
                    }
                }
            }

            else -> {
                if (spectralDialog?.isAdded != true) {
                    spectralDialog = SpotSelectFragment.newInstance(scheduleCallback).apply {
                        show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Confirm logs out through authorizationManager, starts the splash screen and finishes; cancel
     * only dismisses.
     */
    private fun showLogoutDialog() {
        MaterialDialog.Builder(this)
            .title(R.string.menu_logout)
            .content(R.string.logout_message)
            .positiveText(R.string.confirm)
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    authorizationManager.logoutAndStart(this@MainActivity, SplashActivity::class.java)
                    finish()
                }
            })
            .negativeText(android.R.string.cancel)
            .show()
    }

    /**
     * Routes a menu id through the same handler as a drawer tap, so it also updates the checked
     * item and closes the drawer.
     */
    override fun onIndexSelected(index: Int) {
        onNavigationItemSelected(navigationView.menu.findItem(index))
    }

    /**
     * The three content items check themselves and switch fragments; the other items open screens
     * or dialogs and leave the checked item alone. The drawer is always closed and true returned,
     * so the selection is consumed; an unknown id only closes the drawer.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.nav_dashboard -> {
                navigationView.setCheckedItem(R.id.nav_dashboard)
                selectFragment(menuItem.itemId)
            }

            R.id.nav_predict -> {
                navigationView.setCheckedItem(R.id.nav_predict)
                selectFragment(menuItem.itemId)
            }

            R.id.nav_sensitive -> {
                navigationView.setCheckedItem(R.id.nav_sensitive)
                selectFragment(menuItem.itemId)
            }

            R.id.nav_simultaneous_spectral -> showSpectralDialog()
            R.id.nav_support -> openHelpCenter()
            R.id.nav_search_postable_spot -> openPortableSpots()
            R.id.nav_search_spot -> openScanSpot()
            R.id.nav_settings -> openSettings()
            R.id.nav_synchronize -> openSynchronize()
            R.id.nav_change_context -> showChangeContextDialog()
            R.id.nav_logout -> showLogoutDialog()
        }
        drawerLayout.closeDrawers()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Sync screen finished with RESULT_OK: refresh the same three fragments the opening
            // sync refreshes.
            1 -> {
                if (resultCode == RESULT_OK) {
                    dashboardFragment.refreshDashboard(false)
                    sensitiveFragment.loadRoutes()
                    predictiveFragment.updateFilterView()
                }
            }

            // Scan result: a dialog offers the machine's children screen (positive) or monitoring
            // by dynalogger id (negative).
            2 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val dynaloggerId = data.getLongExtra("dynalogger.id", 0L)
                    val machineId = data.getLongExtra("machine.id", 0L)
                    // The !! requires "machine.name" in the result; a missing "machine.depth"
                    // reads as 0, so the children screen opens at depth 1.
                    val machineName = data.getStringExtra("machine.name")!!

                    val dialogBuilder = MaterialDialog.Builder(this)
                    dialogBuilder.title(R.string.warning)
                    dialogBuilder.content(R.string.scan_result_content)
                    dialogBuilder.positiveText(R.string.go_to_machine)
                    dialogBuilder.onPositive(MachineChildrenListener(machineId, machineName, data.getIntExtra("machine.depth", 0), dynaloggerId,this))
                    dialogBuilder.negativeText(R.string.go_to_spot)
                    dialogBuilder.onNegative(MonitoringListener(machineId, machineName, dynaloggerId,this))
                    dialogBuilder.build().show()
                }
            }
            // The route_server_id extra is required; the value updateRouteStatus returns is passed
            // on to the dashboard.
            7 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val routeUpdated = data.getStringExtra("route_server_id")!!.let {
                        sensitiveFragment.updateRouteStatus(it)
                    }
                    dashboardFragment.onRouteUpdate(routeUpdated)
                }
            }

            8 -> {
                if (resultCode == RESULT_OK && data != null) {
                    // An id of 0, which is also the value when the extra is missing, means no
                    // single machine: the whole list is refreshed and the dashboard is forced to
                    // update. Otherwise only that machine is updated and the dashboard follows
                    // updateMachine's result.
                    val updatedMachineId = data.getLongExtra("spot.list.activity.machine.id", 0L)
                    if (updatedMachineId != 0L) {
                        val updateMachine = predictiveFragment.updateMachine(updatedMachineId)
                        dashboardFragment.updatePredictiveIfChanged(updateMachine)
                    } else {
                        predictiveFragment.refresh()
                        dashboardFragment.updatePredictiveIfChanged(true)
                    }
                }
            }

            // Null data does nothing; a missing id is passed to refreshMachine as 0, and the
            // dashboard follows its result.
            9 -> {
                if (resultCode == RESULT_OK) {
                    data?.also { intent ->
                        val updatedMachineId = intent.getLongExtra("spot.list.activity.machine.id", 0L)
                        val machineRefreshed = predictiveFragment.refreshMachine(updatedMachineId)
                        dashboardFragment.updatePredictiveIfChanged(machineRefreshed)
                    }
                }
            }
        }
    }

    /**
     * Back from the machine or route list first returns to the dashboard; only on the dashboard
     * does the default back handling run.
     */
    override fun onBackPressed() {
        if (currentFragment !is DashboardFragment) {
            navigationView.setCheckedItem(R.id.nav_dashboard)
            selectFragment(R.id.nav_dashboard)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Restores the selected menu id saved in onSaveInstanceState; without saved state it stays
        // on the dashboard.
        if (savedInstanceState != null) {
            currentMenuId = savedInstanceState.getInt("currentFragment", R.id.nav_dashboard)
        }
        // The else branch leaves currentFragment null, so the saved id must be one of the three
        // content items for the show below and selectFragment to work.
        currentFragment = when (currentMenuId) {
            R.id.nav_dashboard -> dashboardFragment
            R.id.nav_predict -> predictiveFragment
            R.id.nav_sensitive -> sensitiveFragment
            else -> currentFragment
        }
        if (currentFragment is DashboardFragment) title = getString(R.string.menu_dashboard)
        // On a fresh start all three fragments are added once and hidden except the current one,
        // so later switches are only hide/show and each keeps its state. After recreation the
        // fragment manager restores them and the lazy properties find them by tag; adding again
        // would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, dashboardFragment, "dashboard")
                .hide(dashboardFragment)
                .add(R.id.fragment_container, predictiveFragment, "predictive")
                .hide(predictiveFragment)
                .add(R.id.fragment_container, sensitiveFragment, "sensitive")
                .hide(sensitiveFragment)
                .show(currentFragment!!)
                .commit()
        }

        val toolbar = ViewUtils.findActivityView<Toolbar>(this, R.id.toolbar)
        setSupportActionBar(toolbar)

        drawerLayout = findViewById(R.id.drawer_layout)
        val actionBarDrawerToggle = ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        drawerLayout.addDrawerListener(this)
        actionBarDrawerToggle.syncState()
        navigationView = findViewById(R.id.nav_view)
        // The spectral menu item's action view must be an ImageView; it is the badge that
        // updateScheduleBadge toggles.
        scheduleBadge = MenuItemCompat.getActionView(
                navigationView.menu.findItem(R.id.nav_simultaneous_spectral)) as ImageView
        updateScheduleBadge()

        // Hides the route list item when no routes are stored; countAll is waited on here.
        if (routeRepository.countAll().blockingGet() == 0) {
            val nav_Menu = navigationView.menu
            nav_Menu.findItem(R.id.nav_sensitive).isVisible = false
        }
        val workspace = contextRepository
                .findSelected()
                .flatMapMaybe {
                    workspaceRepository.queryByName(it.name2)
                }
                .blockingFirst()
        navigationView.setNavigationItemSelectedListener(this)
        // fragmentContainer must be assigned before requestPermissions below, which anchors its
        // rationale snackbar to it.
        fragmentContainer = findViewById(R.id.fragment_container)

        // updateDrawerHeader may finish the activity and go to the splash screen when no user is
        // signed in.
        updateDrawerHeader()
        requestPermissions()
        handleIntentExtras()
    }

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerClosed(drawerView: View) {}

    /**
     * Re-checks the badge on each opening, since the next schedule time may have passed since the
     * last check.
     */
    override fun onDrawerOpened(drawerView: View) {
        updateScheduleBadge()
    }

    /**
     * setIntent makes the new extras visible to handleIntentExtras and to the next onStart.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntentExtras()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 99) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateScheduleBadge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key onCreate reads back, defaulting there to the dashboard.
        outState.putInt("currentFragment", currentMenuId)
    }

    /**
     * After a sync (from_sync), the extras are flipped so later starts neither repeat this branch
     * nor run the opening sync. A serialized IamLoginException, if present, then starts the
     * conflict flow; the cast requires that type. Otherwise, unless perform_sync is already set,
     * it unlocks data and runs an OPENING sync, delivered on the main thread.
     */
    override fun onStart() {
        super.onStart()
        performSync = intent.getBooleanExtra("perform_sync", false)
        fromSync = intent.getBooleanExtra("from_sync", false)
        val error = intent.getSerializableExtra("iam_error")
        if (fromSync) {
            intent.putExtra("from_sync", false)
            intent.putExtra("perform_sync", true)
            error?.also {
                it as IamLoginException
                handleLoginConflict(it)
            }
        } else if (!performSync) {
            // Unlock local data and run the opening sync once per launch
            val disposable: Disposable = unloadSpectralAndSync()
                .andThen(synchronizationService
                    .sync(SyncReason.OPENING))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Consumer<Throwable> {
                    // Marks the sync as run even on failure, so a later onStart with this intent
                    // does not retry it.
                    intent?.putExtra("perform_sync", true)
                })
                // A failed unlock or sync (no network) ends in the error consumer, not in the
                // global handler; doOnError has marked the sync as run.
                .subscribe(Action {
                    // On success the fragments are refreshed the same way as after a RESULT_OK
                    // from the sync screen.
                    intent?.putExtra("perform_sync", true)
                    dashboardFragment.refreshDashboard(false)
                    sensitiveFragment.loadRoutes()
                    predictiveFragment.updateFilterView()
                }, Consumer<Throwable> {})
            // Kept in the composite so the subscription is held together with the activity's other
            // work.
            disposables.add(disposable)
        }
    }

    /**
     * Records the menu id even when nothing changes, so the saved state follows the last
     * selection. A target is picked only when the current fragment is of a different type;
     * reselecting the shown item does nothing. The switch hides the current fragment, so onCreate
     * must have set it.
     */
    private fun selectFragment(menuId: Int) {
        currentMenuId = menuId
        var fragment: Fragment? = null

        when (menuId) {
            R.id.nav_dashboard -> {
                if (currentFragment !is DashboardFragment) {
                    fragment = dashboardFragment
                    title = getString(R.string.menu_dashboard)
                }
            }

            R.id.nav_predict -> {
                if (currentFragment !is MachineListFragment) {
                    fragment = predictiveFragment
                    title = getString(R.string.menu_predict)
                }
            }

            R.id.nav_sensitive -> {
                if (currentFragment !is RouteListFragment) {
                    fragment = sensitiveFragment
                    title = getString(R.string.menu_sensitive)
                }
            }
        }

        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .hide(currentFragment!!)
                .show(fragment)
                .commit()
            currentFragment = fragment
        }
    }

    /**
     * Run when the spectral dialog closes: a full machine list refresh with a forced dashboard
     * update, as for request 8 without a machine id.
     */
    private fun resetPredictiveAndSensitive() {
        predictiveFragment.refresh()
        dashboardFragment.updatePredictiveIfChanged(true)
    }

    /**
     * Reached by declining in handleLoginConflict's first dialog. Confirm logs out through
     * SessionLogout; declining goes back to handleLoginConflict, which checks unsynced data again
     * before prompting.
     */
    private fun showLogoutConflict(iamLoginException: IamLoginException) {
        val currentUserName = iamLoginException.existingUser.displayName.takeIf { it.isNullOrBlank().not() } ?: iamLoginException.existingUser.email
        val newUserName = iamLoginException.newUser.displayName.takeIf { it.isNullOrBlank().not() } ?: iamLoginException.newUser.email

        MaterialDialog.Builder(this@MainActivity)
            .cancelable(false)
            .title(R.string.unsynced_user_data_title)
            .content(getString(R.string.logout_user_content, currentUserName, newUserName))
            .positiveText(R.string.confirm)
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    SessionLogout.logout(this@MainActivity)
                }
            })
            .negativeText(R.string.no)
            .onNegative(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    handleLoginConflict(iamLoginException)
                }
            })
            .show()
    }

    /**
     * Second confirmation before discarding, naming only the existing user. Confirm logs, clears
     * data and goes to the splash screen; declining returns to handleLoginConflict's first dialog.
     */
    private fun discardDataThenRetry(iamLoginException: IamLoginException) {
        MaterialDialog.Builder(this)
            .cancelable(false)
            .title(R.string.unsynced_user_data_title)
            .content(getString(R.string.discard_user_data_content, iamLoginException.existingUser.displayName
                .takeIf { it.isNullOrBlank().not() } ?: iamLoginException.existingUser.email))
            .positiveText(R.string.confirm)
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    Logger.log("Discarding data and setting new user")
                    authController.clearData()
                    navigateToSplash()
                }
            })
            .negativeText(R.string.no)
            .onNegative(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    this@MainActivity.handleLoginConflict(iamLoginException)
                }
            })
            .show()
    }
}
