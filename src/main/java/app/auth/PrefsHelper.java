package app.auth;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Copies a stored preference into a request's parameters.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    /** Puts the preference key (def when absent) into map under mapKey. */
    public static void putPreference(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        JsonUtils.putPreference(prefs, key, def, map, mapKey);
    }
}
