/*
 * Gson calls deserialize for each Date field once this adapter is registered. Numbers are treated
 * as epoch milliseconds. Text is tried first against the pattern with milliseconds, then against
 * the one without, both in UTC.
 */
package solutions.dynamox.predict.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's dates: ISO-8601 UTC text ("2021-03-04T10:20:30.000Z", milliseconds optional)
 * or a number of milliseconds since the epoch.
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A missing value or JSON null gives a null Date.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.getAsJsonPrimitive().isNumber()) {
            return new Date(json.getAsLong());
        }
        String text = json.getAsString();
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"}) {
            // A new SimpleDateFormat is made for each pattern, since instances are not
            // thread-safe. Locale.US keeps parsing the same whatever the device locale is.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        // Text that matches neither pattern fails with a JsonParseException.
        throw new JsonParseException("Unparseable date: " + text);
    }
}
