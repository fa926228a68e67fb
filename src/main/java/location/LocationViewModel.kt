/*
 * Fetches one device location and publishes it through LiveData. startLocation must run first: it
 * builds the fused provider client and stops silently when neither fine nor coarse location
 * permission is granted. Otherwise it asks for the last known location and falls back to a fresh
 * current-location request when that is null. Every result passes through handleLocation, which
 * posts values so they can arrive from any thread.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationTokenSource
import java.lang.ref.WeakReference
import com.google.android.gms.location.LocationServices

class LocationViewModel : ViewModel() {

    private val location: MutableLiveData<Location> = MutableLiveData()
    private val locationFound: MutableLiveData<Boolean> = MutableLiveData()

    private var fusedLocationClient: FusedLocationProviderClient? = null

    fun getLocation(): MutableLiveData<Location> {
        return location
    }

    fun getLocationFound(): MutableLiveData<Boolean> {
        return locationFound
    }

    /**
     * The activity must still be reachable, because each get()!! throws if it has been collected.
     */
    fun startLocation(activity: WeakReference<Activity>) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity.get()!!)
        if (fusedLocationClient == null) {
            return
        }
        // Returns only when both permissions are denied, so either one is enough to continue.
        if (ContextCompat.checkSelfPermission(activity.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(activity.get()!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        fusedLocationClient!!
            .lastLocation
            .addOnSuccessListener { loc ->
                if (loc == null) {
                    requestLocationUpdates()
                } else {
                    handleLocation(loc)
                }
            }
    }

    // No last known location: ask for a fresh fix with high accuracy priority.
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        fusedLocationClient
                ?.getCurrentLocation(100, CancellationTokenSource().token)
                ?.addOnSuccessListener { loc ->
                    handleLocation(loc)
                }
    }

    /**
     * A null fix is still posted to location, but locationFound is only ever set to true and never
     * back to false.
     */
    private fun handleLocation(location: Location?) {
        this.location.postValue(location)
        if (location != null) this.locationFound.postValue(true)
    }
}
