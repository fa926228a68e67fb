/*
 * Shows the portable dynaloggers kept as a JSON list in preferences and hands the one the user
 * taps back to the caller. onCreate wires the views and loads the list through Gson. The button
 * opens ScanDynaloggerActivity with request code 6, and an OK result adds the scanned id/MAC pair
 * unless it is already stored. Each add or delete rewrites the whole JSON list, and the in-memory
 * portables list feeds the adapter. Tapping an entry finishes with RESULT_OK carrying the id and
 * MAC.
 */
package solutions.dynamox.predict.portable

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.EventSender
import app.injection.InjectingActivity
import app.portable.PortableSpotListAdapter
import app.settings.PredictPreferences
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import solutions.dynamox.predict.R
import solutions.dynamox.predict.ble.BleScanViewModel
import solutions.dynamox.predict.ble.ScanDynaloggerActivity
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.spot.SpotScanner
import javax.inject.Inject

class PortableSpotListActivity : InjectingActivity(), PortableSpotListAdapter.PortableSpotListener {

    @Inject
    lateinit var mEventSend: EventSender
    lateinit var spotRepository: SpotScanner
    /**
     * Assigned in onCreate before loadPortables reads it. Touching it earlier throws.
     */
    lateinit var predictPreferences: PredictPreferences

    private lateinit var spotsRecyclerView: RecyclerView
    private lateinit var fabSearchPortableSpots: FloatingActionButton
    private lateinit var portableDynaloggerListAdapter: PortableSpotListAdapter

    /**
     * Adapter positions index straight into this list. Loading replaces it with a new list.
     */
    private var portables: MutableList<PortableSpot> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portable_spot_list)

        // Setup toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.portable_dynaloggers)

        predictPreferences = PredictPreferences.getInstance(this)

        fabSearchPortableSpots = findViewById(R.id.fabSearchPortableSpots)
        fabSearchPortableSpots.setOnClickListener { launchScanner() }

        spotsRecyclerView = findViewById(R.id.recycler_portable_dynaloggers)
        spotsRecyclerView.layoutManager = LinearLayoutManager(this)
        portableDynaloggerListAdapter = PortableSpotListAdapter(this, this)
        spotsRecyclerView.adapter = portableDynaloggerListAdapter

        loadPortables()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * With nothing stored, the list stays empty and the adapter is left as built.
     */
    private fun loadPortables() {
        val portablesStr = predictPreferences.getPortableSpots()
        if (portablesStr != null) {
            portables = Gson().fromJson(portablesStr, PortableSpotTypeToken().type)
            refreshAdapter()
        }
    }

    /**
     * The result also carries every extra of the intent that launched this activity. These extras
     * are copied in after the id and MAC are set.
     */
    override fun onSpotClick(dyId: String, mac: String) {
        val intent = Intent()
        intent.putExtra(ScanDynaloggerActivity.DYNALOGGER_ID, dyId)
        intent.putExtra(ScanDynaloggerActivity.DYNALOGGER_MAC, mac)
        intent.putExtras(getIntent())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Removes the same position from the list, preferences and adapter, so all three stay aligned.
     * The position must be a valid index into portables.
     */
    override fun onSpotDelete(position: Int) {
        portables.removeAt(position)
        predictPreferences.setPortableSpots(Gson().toJson(portables))
        portableDynaloggerListAdapter.removeAt(position)
    }

    /**
     * Code 6 matches launchScanner. The non-null assertions throw if the scanner returns OK
     * without either extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            val spotId = data.getStringExtra(ScanDynaloggerActivity.DYNALOGGER_ID)!!
            val spotMac = data.getStringExtra(ScanDynaloggerActivity.DYNALOGGER_MAC)!!
            addPortable(PortableSpot(spotId, spotMac))
        }
    }

    /**
     * For a duplicate, nothing is written and only a warning snackbar appears.
     */
    private fun addPortable(portable: PortableSpot) {
        if (!containsPortable(portable)) {
            portables.add(portable)
            predictPreferences.setPortableSpots(Gson().toJson(portables))
            refreshAdapter()
        } else {
            SnackbarHelper.show(
                findViewById<View>(android.R.id.content).rootView,
                getString(R.string.portable_already_registered),
                SnackbarHelper.SnackbarType.WARNING
            )
        }
    }

    /**
     * Matches on both dyId and mac, the same fields PortableSpot.equals compares.
     */
    private fun containsPortable(portable: PortableSpot): Boolean {
        return portables.any { it.dyId == portable.dyId && it.mac == portable.mac }
    }

    /**
     * Rebuilds the adapter from the full list rather than applying single changes.
     */
    private fun refreshAdapter() {
        portableDynaloggerListAdapter.clear()
        portableDynaloggerListAdapter.addSpots(portables)
        portableDynaloggerListAdapter.notifyDataSetChanged()
    }

    private fun launchScanner() {
        mEventSend.send(
            AnalyticsEvent("Menu Scan Spot Request")
        )

        val intent = Intent(this, ScanDynaloggerActivity::class.java)
        intent.putExtra("scan_mode", BleScanViewModel.ScanType.PORTABLE)
        startActivityForResult(intent, 6)
    }

    /**
     * The subclass keeps the generic type at runtime, so Gson builds PortableSpot objects rather
     * than generic maps.
     */
    class PortableSpotTypeToken : TypeToken<MutableList<PortableSpot>>()

    /**
     * Two spots are equal only when both dyId and mac match. This lets list operations treat
     * identical pairs as one.
     */
    class PortableSpot(val dyId: String, val mac: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PortableSpot) return false
            return dyId == other.dyId && mac == other.mac
        }

        override fun hashCode(): Int {
            // The hash is 31 times dyId's hash plus mac's hash, matching the two fields used in
            // equals.
            var result = dyId.hashCode()
            result = 31 * result + mac.hashCode()
            return result
        }

        override fun toString(): String {
            return "PortableSpot(dyId=$dyId, mac=$mac)"
        }
    }
}
