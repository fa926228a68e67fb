/*
 * Looks up the MediaStore DATA column for a URI and returns the first row's value. It returns null
 * for a null URI, and an empty string when no cursor comes back or an exception is logged.
 */
package app.attachments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import logging.Logger;

public class UriUtils2 {
    public static String queryDataColumn(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = "";

        String[] projection = new String[]{MediaStore.Images.Media.DATA};

        try {
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null) {
                String result;
                try {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    result = cursor.getString(columnIndex);
                } finally {
                    // Closing in finally releases the cursor even when the column lookup or read
                    // throws.
                    cursor.close();
                }
                return result;
            }

        } catch (Exception e) {
            Logger.f(e);
        }

        return path;
    }

}
