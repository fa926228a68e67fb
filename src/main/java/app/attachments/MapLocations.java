/*
 * Builds a Location from the "lat" and "lng" map entries; a null map or a missing entry fails on
 * unboxing and returns null.
 */
package app.attachments;

import android.location.Location;

import java.util.Map;

public class MapLocations {
    public static Location toLocation(Map<String, Double> loc) {
        try {
            Location l = new Location("");
            l.setAltitude(0);
            l.setLatitude(loc.get("lat"));
            l.setLongitude(loc.get("lng"));
            return l;
        } catch (Exception e) {
            return null;
        }
    }
}
