/*
 * Resolves a content Uri to the value of its "_data" column through the content resolver; the
 * class cannot be instantiated.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The app's file-path helper for picked documents.
 */
public final class FilePaths {
    private FilePaths() {
    }

    /**
     * The "_data" column (the file path) of the first row the content resolver gives for uri,
     * selection and selectionArgs, or null when there is none.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the "_data" column is requested, and the sort order is null.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result
                // has no "_data" column.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return above
            // and any thrown exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
