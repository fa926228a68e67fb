/*
 * Map picker screen. onCreate asks for the map asynchronously and subscribes to the view model's
 * location streams; onMapReady then checks the permission and starts location updates. The first
 * location reported centres the map and places a single marker. After that, camera moves carry the
 * marker to the view centre, and the floating button geocodes the marker, or the last location if
 * there is no marker, off the main thread. Geocoding subscriptions go into a CompositeDisposable
 * that onStop clears, so a lookup still pending at that point never delivers its result.
 */
package solutions.dynamox.predict.location;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.binding.ViewUtils;
import app.attachments.PermissionUtils;
import logging.Logger;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Locale;

import solutions.dynamox.predict.R;

import location.LocationViewModel;

/**
 * Lets the user pick a point on a map and returns its geocoded Address, carrying the picked point,
 * under the extra "selectedLocation" with RESULT_OK. If location permission is denied, the screen finishes without
 * setting a result, so the caller gets RESULT_CANCELED.
 */
public class MyLocationActivity extends AppCompatActivity
        implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener {
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's own request.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 1;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until onMapReady runs; lookupAddress and checkLocationPermission check it before use.
     */
    private GoogleMap map;
    private Location lastLocation = null;
    /**
     * Created at most once, by moveToLastLocation; while it exists, new locations no longer move
     * the camera.
     */
    private Marker marker;
    private LocationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, so the code below runs before the map exists.
        mapFragment.getMapAsync(this);
        ProgressBar progress = (ProgressBar) ViewUtils.findActivityView(this, R.id.progressLocation);
        FloatingActionButton fab = (FloatingActionButton) ViewUtils.findActivityView(this, R.id.fab);
        fab.setOnClickListener(this::onFabClick);

        viewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        viewModel.getLocation().observe(this, this::onLocationChanged);
        viewModel.getLocationFound().observe(this, loc -> updateProgress(progress, fab, loc));
    }

    /**
     * map is already set here, because location updates are started only from
     * checkLocationPermission once the map is ready, and the my-location button exists only on a
     * ready map.
     */
    private void moveToLastLocation() {
        if (marker == null) {
            if (lastLocation != null) {
                double lat = lastLocation.getLatitude(), lon = lastLocation.getLongitude();
                final LatLng latLng = new LatLng(lat, lon);

                // Moves instantly (no animation) to zoom level 20.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));

                final MarkerOptions marketOpts = new MarkerOptions()
                        .position(latLng)
                        .draggable(true);
                marker = map.addMarker(marketOpts);
                // Registered only after the marker exists, so moveMarkerToCameraCenter never sees
                // a null marker.
                map.setOnCameraMoveListener(this::moveMarkerToCameraCenter);
            } else {
                showToast(R.string.cannot_acquire_location);
            }
        }
    }

    /**
     * First called from onMapReady. If the permission is missing it asks for it, and a grant calls
     * back into this method, which then takes the second branch.
     */
    private void checkLocationPermission() {
        // Check for the location permission
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION_CODE);
        } else if (map != null) {
            // When we have the permission to acquire the user location, we initialize it
            viewModel.startLocation(new WeakReference<>(this));
        }
    }

    /**
     * Does nothing before the map is ready. The marker position takes priority over the raw last
     * location, and if neither exists a toast is shown.
     */
    private void lookupAddress() {
        if (map != null) {
            boolean found = true;
            double lat = 0, lon = 0;
            if (marker != null) {
                final LatLng latLng = marker.getPosition();
                lat = latLng.latitude;
                lon = latLng.longitude;
            } else {
                if (lastLocation != null) {
                    lat = lastLocation.getLatitude();
                    lon = lastLocation.getLongitude();
                } else {
                    found = false;
                }
            }

            if (found) {
                final LatLng latLng = new LatLng(lat, lon);
                final Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
                disposables.add(
                        Maybe.fromCallable(() -> geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 1))
                                .subscribeOn(Schedulers.io())
                                .filter(addresses -> !addresses.isEmpty())
                                .map(addresses -> addresses.get(0))
                                .doOnSuccess(address -> { address.setLatitude(latLng.latitude); address.setLongitude(latLng.longitude); })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::returnSelectedAddress, this::showAddressError)
                );
            } else {
                showToast(R.string.cannot_acquire_any_location);
            }
        }
    }

    private void moveMarkerToCameraCenter() {
        final LatLng camPos = map.getCameraPosition().target;
        marker.setPosition(camPos);
    }

    private void returnSelectedAddress(Address address) throws Exception {
        Intent intent = new Intent();
        // Address is Parcelable, so it can travel as an intent extra.
        intent.putExtra("selectedLocation", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showAddressError(Throwable t) throws Exception {
        Logger.error(t);
        showToast(R.string.unable_to_get_address);
    }

    private void onFabClick(View view) {
        lookupAddress();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        map.setOnMyLocationButtonClickListener(this);
        checkLocationPermission();
    }

    private void onLocationChanged(Location newLocation) {
        lastLocation = newLocation;
        moveToLastLocation();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        moveToLastLocation();
        // Returning false lets the map also run its default centring on the user's position.
        return false;
    }

    private void showToast(@StringRes int toastStringId) {
        Toast.makeText(this, toastStringId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION_CODE:
                // On a grant, the permission check runs again and now starts the location updates.
                // On a denial, a dialog is shown that closes the screen when confirmed.
                if (PermissionUtils.isPermissionGranted(permissions, grantResults, ACCESS_FINE_LOCATION)) {
                    checkLocationPermission();
                } else { // Permission denied
                    new MaterialDialog.Builder(this)
                            .content(R.string.location_permission_denied)
                            .positiveText(android.R.string.ok)
                            .onPositive(this::onPermissionDialogDismissed)
                            .show();
                }
                break;
        }
    }

    private static void updateProgress(ProgressBar progress, FloatingActionButton fab, Boolean isLocationFound) {
        // Only a true value changes anything, and false leaves the spinner showing. A null Boolean
        // would throw when unboxed.
        if (isLocationFound) {
            progress.setVisibility(View.GONE);
            fab.show();
        }
    }

    private void onPermissionDialogDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // Finishes without calling setResult.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() disposes pending lookups but keeps the container usable, so a lookup made after
        // the screen restarts still gets added and delivered.
        disposables.clear();
    }
}
