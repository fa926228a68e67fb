/*
 * Converts a Location to and from text of the form longitude;latitude, longitude first, with
 * altitude set to zero when parsing.
 */
package app.attachments;

import android.location.Location;

public class LocationStrings {

    public static Location parseLocation(final String location) {
        if (location == null) return null;
        final String loc[] = location.split(";");
        Location point = null;
        // Any count of parts other than two gives null, for example "1;2;3"; a part that is not a
        // number throws NumberFormatException to the caller.
        if (loc.length == 2) {
            point = new Location("");
            point.setAltitude(Double.parseDouble("0.0"));
            point.setLongitude(Double.parseDouble(loc[0]));
            point.setLatitude(Double.parseDouble(loc[1]));
        }
        return point;
    }

    public static String formatLocation(Location location) {
        return location.getLongitude() + ";" + location.getLatitude();
    }
}
