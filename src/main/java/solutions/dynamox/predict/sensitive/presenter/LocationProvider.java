/*
 * Fetches the device's last known location through the Google Play services fused provider, but
 * only when the app holds fine or coarse location permission. The client is created on the first
 * permitted call and reused by later calls on the same instance.
 */
package solutions.dynamox.predict.sensitive.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.location.LocationServices;

/**
 * Instances come from LocationProviderFactory, since the constructor is package-private.
 */
public class LocationProvider{

    private FusedLocationProviderClient locationClient;

    LocationProvider() {
    }

    // Returns null when neither fine nor coarse location permission is granted
    public Task<Location> requestLocation(Context context){
        int accessFinePermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoarsePermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if(accessFinePermissionCheck != PackageManager.PERMISSION_GRANTED &&
                accessCoarsePermissionCheck != PackageManager.PERMISSION_GRANTED) return null;
        // Creating the client lazily means a call without permission never builds it.
        if(locationClient == null){
            locationClient = LocationServices.getFusedLocationProviderClient(context);
        }

        // The returned Task completes later; its result may be null when the device has no recent
        // fix.
        return locationClient.getLastLocation();
    }
}
