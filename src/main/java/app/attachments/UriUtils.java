package app.attachments;

import android.content.Context;
import android.net.Uri;

/**
 * Helps to extract information from a {@link android.net.Uri}.
 */
public class UriUtils {

    /**
     * Try to retrieve a local file path associated with the {@code uri}.
     *
     * @param context the context.
     * @param uri     the uri to analyse.
     * @return the path of {@code uri}.
     */
    public static String getFilePath(final Context context, final Uri uri) {
        // Delegates entirely to UriUtils2.queryDataColumn. Null and lookup behavior are whatever
        // that method does.
        return UriUtils2.queryDataColumn(context, uri);
    }
}
