/*
 * Persists a Location as latitude;longitude text, for example 12.5;-48.25, and rebuilds a Location
 * with an empty provider from it. Only the two coordinates survive the round trip.
 */
package converter;

import android.location.Location;

import io.requery.Converter;

/**
 * Stores a Location column as "latitude;longitude".
 */
public class LocationConverter implements Converter<Location, String> {

    @Override
    public Class<Location> getMappedType() {
        return Location.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(Location value) {
        return value == null ? null : value.getLatitude() + ";" + value.getLongitude();
    }

    @Override
    public Location convertToMapped(Class<? extends Location> type, String value) {
        if (value == null) {
            return null;
        }
        // Expects the written form: text without ';' makes parts[1] throw
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        String[] parts = value.split(";");
        Location location = new Location("");
        location.setLatitude(Double.parseDouble(parts[0]));
        location.setLongitude(Double.parseDouble(parts[1]));
        return location;
    }
}
