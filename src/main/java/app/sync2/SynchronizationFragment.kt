/*
 * Shows a sync run on two segmented bars and a data-bound view model, and starts, cancels or
 * reacts to the run through the presenter. newInstance stores the auto-start flag and the history
 * listener. onCreateView sizes both bars from presenter.isFullSync, and onViewCreated builds the
 * view model and may start the sync at once. The presenter reports back through the SyncScreen
 * methods: onSyncStarted and onSyncUpdated move the view model between statuses, showProgress
 * writes the percent text, and showError routes slice fills to the push or pull bar. Errors from a
 * started run reach handleError, which shows a dialog or logs them.
 */
package app.sync2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import app.binding2.SynchronizationFragmentBinding
import timber.log.Timber
import app.injection.InjectingFragment
import retrofit2.HttpException
import session.SessionRedirect
import solutions.dynamox.predict.R
import solutions.dynamox.predict.login.SessionManager
import solutions.dynamox.predict.login.SessionGuard
import solutions.dynamox.predict.splash.SplashActivity
import solutions.dynamox.predict.sync.ForbiddenException
import solutions.dynamox.predict.sync.PushType
import solutions.dynamox.predict.sync.SyncDirection.PULL
import solutions.dynamox.predict.sync.SyncDirection.PUSH
import solutions.dynamox.predict.sync.SyncStatus
import solutions.dynamox.predict.sync.SyncStatus.DONE
import solutions.dynamox.predict.sync.SyncStatus.FAILED
import solutions.dynamox.predict.sync.SyncStatus.IN_PROGRESS
import solutions.dynamox.predict.sync.SyncStatus.STOPPED
import solutions.dynamox.predict.sync.SynchronizationActivity

class SynchronizationFragment : InjectingFragment(), SyncScreen {

    /**
     * Assigned only in newInstance. It is refreshed when onSyncStarted gets FAILED or DONE, or
     * when onSyncUpdated gets FAILED.
     */
    private lateinit var synchronizationHistoryListener: Refreshable

    /**
     * When true, initUi starts the sync even if the presenter reports no unsynced items.
     */
    private var autoStartSync: Boolean = false

    private lateinit var viewModel: SynchronizationViewModel

    /**
     * Used by isExpiredSession and the forbidden dialog but not assigned in this class, so it must
     * be set before an error is handled.
     */
    lateinit var authorizationManager: SessionGuard

    /**
     * Not assigned in this class, yet onCreateView reads it, so it must be set before the view is
     * created.
     */
    lateinit var presenter: SyncProgressTracker

    /**
     * Inflated only once, so a second onCreateView reuses the same view hierarchy.
     */
    private lateinit var binding: SynchronizationFragmentBinding

    /**
     * Three outcomes: an expired IAM session offers a redirect, ForbiddenException offers a
     * context logout, and anything else is logged.
     */
    private fun handleError(e: Throwable) {
        when {
            // The expired-session check runs before the forbidden one. Both dialogs are posted
            // with runOnUiThread so they can still be shown when the error arrives on another
            // thread, and requireActivity throws if the fragment is detached.
            isExpiredSession(e) -> requireActivity()
                    .runOnUiThread {
                        MaterialDialog.Builder(requireContext())
                                .title(R.string.expired_session_title)
                                .content(R.string.expired_session_content)
                                .positiveText(getString(R.string.yes))
                                .onPositive { _, _ ->
                                    SessionRedirect.redirect(requireActivity())
                                }
                                .negativeText(getString(R.string.cancel))
                                .show()
                    }
            e is ForbiddenException -> showForbiddenDialog()
            else -> Timber.e(e)
        }
    }

    private fun showForbiddenDialog() {
        // The count is a Float, so it is compared with 0F. Any non-zero count, such as 2F, picks
        // the message that mentions unsynced data.
        val content = if (presenter.getTotalUnsyncedCount() == 0F)
            R.string.forbidden_error_msg
        else
            R.string.forbidden_error_unsynced_msg

        requireActivity().runOnUiThread {
            MaterialDialog.Builder(requireContext())
                    .title(R.string.warning)
                    .content(content)
                    .positiveText(android.R.string.yes)
                    .positiveText(R.string.change_context)
                    .negativeText(android.R.string.no)
                    .onPositive { _, _ ->
                        with(authorizationManager) {
                            // The cast requires the host to be a SynchronizationActivity; any
                            // other host throws ClassCastException here.
                            logoutFromContextAndStart(activity as SynchronizationActivity, SplashActivity::class.java)
                        }
                        activity?.finish()
                    }
                    .show()
        }
    }

    /**
     * A 401 counts only for a signed-in IAM user. With a null user or another auth type it returns
     * false, and the error falls through to the later branches of handleError.
     */
    private fun isExpiredSession(throwable: Throwable): Boolean {
        val credential = authorizationManager.currentUser
        return credential?.authType == SessionManager.AuthType.IAM && throwable is HttpException && throwable.code() == 401
    }

    private fun initUi() {
        // The view model must exist before subscribeErrors, because the presenter's callbacks
        // write into it.
        initViewModel()
        setupStartButton()

        // For example, autoStartSync false with an unsynced count of 3F still starts the run; with
        // a count of 0F the user has to press start.
        if (autoStartSync || presenter.getTotalUnsyncedCount() > 0) {
            subscribeErrors()
        }
    }

    private fun initViewModel() {
        viewModel = SynchronizationViewModel().apply {
            percentText.set(String.format(getString(R.string.simple_percent_sufix), 0))
            messageText.set(getString(R.string.synchronization_data_completed_title))
        }
        binding.setSyncState(viewModel)
    }

    private fun setupStartButton() {
        // A press while a run is active only shows a toast and never starts a second run.
        viewModel.onStartSyncClick = View.OnClickListener {
            if (presenter.isSyncRunning()) {
                activity?.let { activity ->
                    activity.runOnUiThread {
                        Toast.makeText(activity, R.string.synchronization_already_started, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                when (viewModel.status) {
                    // Both callbacks get STOPPED so both visibility paths run and the stored
                    // status becomes STOPPED.
                    DONE -> {
                        onSyncUpdated(STOPPED)
                        onSyncStarted(STOPPED)
                    }
                    FAILED -> {
                        activity?.finish()
                        activity?.overridePendingTransition(R.anim.stay, R.anim.slide_down)
                    }
                    else -> {
                        // Do nothing
                    }
                }
                // Status is read again after the when. After the DONE branch it is STOPPED, so
                // that press also restarts the sync; only FAILED skips it and closes the screen.
                if (viewModel.status != DONE && viewModel.status != FAILED) {
                    subscribeErrors()
                }
            }

        }
    }

    /**
     * doOnError sends each failure to handleError. The empty error consumer then drops it, so
     * handleError is the only reaction to a failed run.
     */
    private fun subscribeErrors() {
        presenter.start()
                .doOnError { handleError(it) }
                .subscribe({}, {})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    companion object Factory {
        fun newInstance(
                autoStartSync: Boolean, synchronizationHistoryListener: Refreshable): SynchronizationFragment {
            return SynchronizationFragment().apply {
                this.autoStartSync = autoStartSync
                this.synchronizationHistoryListener = synchronizationHistoryListener
            }
        }
    }

    fun cancelSync() {
        // Delegates to the presenter; any status change from cancelling arrives only through the
        // SyncScreen callbacks.
        presenter.cancel()
    }

    fun isSyncRunning() = presenter.isSyncRunning()

    /**
     * Drives firstProgress, the bar that showError fills for PUSH slices. FAILED marks every slice
     * complete and refreshes the history list.
     */
    override fun onSyncStarted(status: SyncStatus) {

        // Uses updateStatus, whose visibility rules add flags without clearing earlier ones.
        viewModel.updateStatus(status)
        when (status) {
            STOPPED -> {
                viewModel.percentText.set(String.format(getString(R.string.simple_percent_sufix), 0))
                viewModel.messageText.set(getString(R.string.synchronization_data_completed_title))
            }
            IN_PROGRESS -> {
                // Bar calls are posted to the UI thread, while the observable fields are set from
                // the calling thread.
                activity?.runOnUiThread { binding.firstProgress.resetAll() }
                viewModel.messageText.set(getString(R.string.synchronization_data_completed_title))
            }
            FAILED -> {
                activity?.runOnUiThread { binding.firstProgress.setAllComplete() }
                viewModel.messageText.set(getString(R.string.synchronization_fail_message))
                synchronizationHistoryListener.refresh()
            }
            DONE -> {
                synchronizationHistoryListener.refresh()
                // Marks the activity's result as OK, so whoever launched it can see that a run
                // finished.
                activity?.setResult(Activity.RESULT_OK)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Drives secondProgress, the bar showError fills for PULL slices. It uses setStatus, which
     * clears every control on IN_PROGRESS.
     */
    override fun onSyncUpdated(status: SyncStatus) {

        viewModel.setStatus(status)
        when (status) {
            IN_PROGRESS -> {
                activity?.runOnUiThread { binding.secondProgress.resetAll() }
                viewModel.messageText.set(getString(R.string.synchronization_data_completed_title))
            }
            FAILED -> {
                viewModel.messageText.set(getString(R.string.synchronization_fail_message))
                activity?.runOnUiThread { binding.secondProgress.setAllComplete() }
                synchronizationHistoryListener.refresh()
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::binding.isInitialized) {
            binding = SynchronizationFragmentBinding.inflate(inflater)
        }
        // Runs on every view creation, even with a reused binding, so the bars follow the
        // presenter's current full-sync mode.
        binding.secondProgress.resize(presenter.isFullSync(), 3)
        binding.firstProgress.resize(presenter.isFullSync(), 2)
        return binding.root
    }

    override fun showProgress(percent: Int) {
        val percentMessageFormat = getString(R.string.simple_percent_sufix)
        // The value is not clamped: 42 is written into the same format used for the initial 0.
        viewModel.percentText.set(String.format(percentMessageFormat, percent))
    }

    override fun showItems(slices: ArrayList<PushType>) {
        // Every listed PushType is marked as having no data on the push bar.
        slices.forEach { binding.firstProgress.setNoData(it) }
    }

    override fun showError(data: SliceProgressState) {
        // Routes one slice's fill to a bar; for example, PUSH with index 1 and progress 0.5 sets
        // slice 1 of firstProgress to 0.5.
        activity?.runOnUiThread {
            when (data.direction) {
                PULL -> binding.secondProgress.setSliceValue(data.progress, data.index)
                PUSH -> binding.firstProgress.setSliceValue(data.progress, data.index)
            }
        }
    }

    override fun showEmpty() {
        // Replaces both texts; a later showProgress overwrites the no-data symbol.
        viewModel.messageText.set(getString(R.string.empty_repositories_to_sync_message))
        viewModel.percentText.set(getString(R.string.no_data_symbol))
    }

}
