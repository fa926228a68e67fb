/*
 * Tests MyLocationActivity, which picks a location on a map and returns it as an Address. The
 * StreetGeocoder shadow replaces Geocoder.getFromLocation for every test in the class, so reverse
 * geocoding gives an address line built from the coordinates asked for. The first test supplies a
 * GPS fix, moves the map camera, taps the confirm button and polls until the activity finishes,
 * then checks the returned address and point. The second calls the permission callback with a
 * denial and checks the notice dialog and the cancelled result.
 */
package solutions.dynamox.predict.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import solutions.dynamox.predict.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = LocationPickerTest.StreetGeocoder.class)
public class LocationPickerTest {

    /** The platform geocoder has no data under Robolectric: this one names the point it is asked for. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only the address line is set here; the latitude and longitude checked at the end of
            // the first test do not come from this shadow.
            Address address = new Address(Locale.US);
            // For a request at -27.6, -48.6, string concatenation of the doubles gives "Street at
            // -27.6,-48.6", the exact text the first test expects.
            address.setAddressLine(0, "Street at " + latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void returnsTheAddressAndPointPickedOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The fix at -27.5, -48.5 differs from the point the camera is moved to, so a result at
        // -27.6, -48.6 can only come from the map move and not from the fix.
        fix.setLatitude(-27.5);
        fix.setLongitude(-48.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActivityController<MyLocationActivity> screen = Robolectric.buildActivity(MyLocationActivity.class).setup();
        // Idling runs the posted work, such as the map becoming ready, before the camera is moved.
        ShadowLooper.idleMainLooper();
        // the user moves the map: the marker follows to the point picked
        ((SupportMapFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-27.6, -48.6), 20)));
        // Idling lets the camera-move callbacks run, so the marker is at the new point before the
        // button is tapped.
        ShadowLooper.idleMainLooper();
        screen.get().findViewById(R.id.fab).performClick();
        // The result may be built off the main thread, so the loop sleeps 20 ms and idles the main
        // looper up to 250 times, about 5 s, until the activity is finishing.
        for (int i = 0; i < 250 && !screen.get().isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        Address picked = shadowOf(screen.get()).getResultIntent().getParcelableExtra("selectedLocation");
        assertEquals("Street at -27.6,-48.6", picked.getAddressLine(0));
        // A delta of 0 requires the exact double values, with no rounding.
        assertEquals(-27.6, picked.getLatitude(), 0);
        assertEquals(-48.6, picked.getLongitude(), 0);
    }

    @Test
    public void deniedPermissionShowsTheNoticeAndClosesWithoutResult() {
        // No permission is granted in this test, so the activity starts without location access.
        ActivityController<MyLocationActivity> screen = Robolectric.buildActivity(MyLocationActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The permission callback is called directly with a denied result, as if the system dialog
        // had returned.
        screen.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog text must match the location_permission_denied string resource exactly.
        assertEquals(screen.get().getString(R.string.location_permission_denied), notice.getContentView().getText().toString());
        notice.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.get().isFinishing());
        // RESULT_CANCELED means the activity closed without setting a successful result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).getResultCode());
    }
}
