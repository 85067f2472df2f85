/*
 * Static helpers with no state: string joins, a parse of the numeric status string, copying one
 * preference into a request map, and showing a reply's message after null checks. The null checks
 * throw before anything is shown. indicatorColor maps a load-source number to a colour.
 */
package app.auth;

import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import database.SugarDbHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * The small steps the screens share: reading an int status, copying a preference into request
 * parameters, and showing a reply's "message" object through SugarDbHelper.showMessages.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    /**
     * Integer.parseInt of the string under key; label names the value in the null check.
     */
    public static int parseInt(JSONObject object, String key, String label) throws JSONException {
        // getString also coerces a numeric JSON value to text, so 200 and "200" both parse to 200,
        // while "OK" throws NumberFormatException.
        String value = object.getString(key);
        Intrinsics.checkNotNullExpressionValue(value, label);
        return Integer.parseInt(value);
    }

    /**
     * map[mapKey] = the preference under key, or def when it is not stored.
     */
    public static void putPreference(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        map.put(mapKey, prefs.getString(key, def));
    }

    /**
     * Shows the reply's message object; message is checked twice because callers pass it twice.
     */
    public static void showMessage(SugarDbHelper helper, JSONObject checked, JSONObject message) throws JSONException {
        // Both checks run before showMessages, so a null helper or message throws
        // NullPointerException and nothing is displayed; checked serves only the check, and only
        // message reaches showMessages.
        Intrinsics.checkNotNull(helper);
        Intrinsics.checkNotNull(checked);
        helper.showMessages(message);
    }

    /**
     * The success form: data must be there too.
     */
    public static void handleSuccess(SugarDbHelper helper, JSONObject checked, JSONObject message, JSONObject data) throws JSONException {
        // data is checked first, so a success reply lacking data fails before its message is
        // shown.
        Intrinsics.checkNotNull(data);
        showMessage(helper, checked, message);
    }

    /**
     * The debug colour of where an image came from: memory, disk, network.
     */
    public static int indicatorColor(int loadedFrom) {
        // For example, 0 gives green and 1 gives blue; 2 and every other value, negative ones
        // included, give red.
        switch (loadedFrom) {
            case 0:
                return Color.GREEN;
            case 1:
                return Color.BLUE;
            default:
                return Color.RED;
        }
    }
}
