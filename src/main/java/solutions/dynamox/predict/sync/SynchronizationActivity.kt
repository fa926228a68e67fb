/*
 * Hosts the synchronization screen: a toolbar and a pager with two tabs, the sync tab and the
 * history tab, both built anew on each creation. The sync tab receives the history tab when it is
 * built, along with whether to start syncing at once, which is read only once from the launching
 * intent. Back press and the close menu item both go through handleClose. While a sync runs,
 * handleClose asks for confirmation; otherwise it cancels the sync and finishes with a slide-down
 * animation.
 */
package solutions.dynamox.predict.sync

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.binding2.ActivitySynchronizationBinding
import app.injection.InjectingActivity
import app.sync2.SynchronizationFragment
import app.sync2.TabPagerAdapter
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import solutions.dynamox.predict.R

class SynchronizationActivity : InjectingActivity() {

    private lateinit var binding: ActivitySynchronizationBinding

    private lateinit var viewPagerAdapter: TabPagerAdapter
    private lateinit var tabLayout: TabLayout

    private lateinit var synchronizationFragment: SynchronizationFragment
    private lateinit var synchronizationHistory: SynchronizationHistoryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs are built anew below, so those of an earlier instance are not restored: the
        // sync tab is handed its history tab only by newInstance.
        super.onCreate(null)

        initBinding()
        setupViewPager()
        setupTabLayout()
    }

    override fun onBackPressed() {
        handleClose()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.activity_synchronization, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_close -> handleClose()
        }
        // The close item is handled above and still passed on to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    private fun setupTabLayout() {
        tabLayout = binding.root.findViewById(R.id.tab_layout)
        // Must run after setupViewPager, since the tabs are populated from the adapter already set
        // on the pager.
        tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setupViewPager() {
        val pageTitles = resources.getStringArray(R.array.synchronization_tab_titles)
        viewPagerAdapter = TabPagerAdapter(supportFragmentManager, pageTitles)
        synchronizationHistory = SynchronizationHistoryFragment.newInstance()
        // A missing extra means the sync does not start on open; a recreated screen does not start
        // it again.
        val shouldStartSync = intent.getBooleanExtra("shouldStartSync", false)
        intent.removeExtra("shouldStartSync")
        synchronizationFragment = SynchronizationFragment.newInstance(
            shouldStartSync,
            synchronizationHistory
        )
        viewPagerAdapter.addFragment(synchronizationFragment)
        viewPagerAdapter.addFragment(synchronizationHistory)
        // The pager keeps no saved pages either: a recreated screen shows the two built above.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = viewPagerAdapter
    }

    private fun initBinding() {
        binding = ActivitySynchronizationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // No up arrow is shown, so the screen is left only through back press or the close menu
        // item, and both go through handleClose.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    companion object

    /**
     * Needs onCreate to have run, because synchronizationFragment is lateinit. While a sync runs,
     * the user must confirm before it is cancelled.
     */
    private fun handleClose() {
        if (synchronizationFragment.isSyncRunning()) {
            showCloseDialog()
        } else {
            finishSync()
        }
    }

    private fun finishSync() {
        // Called on every close path, including the one where isSyncRunning returned false.
        synchronizationFragment.cancelSync()
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_down)
    }

    private fun showCloseDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.title(R.string.attention)
        builder.content(R.string.synchronization_close_dialog_message)
        builder.positiveText(R.string.yes)
        builder.negativeText(R.string.cancel)
        builder.onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                // Only a confirmed close of a running sync sets RESULT_CANCELED; closing while
                // idle leaves the result untouched.
                setResult(RESULT_CANCELED)
                dialog.dismiss()
                finishSync()
            }
        })
        val dialog = builder.build()
        dialog.show()
    }
}
