package Z0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The app's file-path helper for picked documents.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * The "_data" column (the file path) of the first row the content resolver gives for uri,
     * selection and selectionArgs, or null when there is none.
     */
    public static String G(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
