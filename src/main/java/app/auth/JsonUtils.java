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

    public static String join(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    /**
     * Integer.parseInt of the string under key; label names the value in the null check.
     */
    public static int parseInt(JSONObject object, String key, String label) throws JSONException {
        String value = object.getString(key);
        Intrinsics.checkNotNullExpressionValue(value, label);
        return Integer.parseInt(value);
    }

    public static int getInt(JSONObject object, String key, String label) throws JSONException {
        return parseInt(object, key, label);
    }

    public static int getIntValue(JSONObject object, String key, String label) throws JSONException {
        return parseInt(object, key, label);
    }

    public static int getIntFromString(JSONObject object, String key, String label) throws JSONException {
        return parseInt(object, key, label);
    }

    public static int parseIntField(JSONObject object, String key, String label) throws JSONException {
        return parseInt(object, key, label);
    }

    public static int parseIntValue(JSONObject object, String key, String label) throws JSONException {
        return parseInt(object, key, label);
    }

    /**
     * map[mapKey] = the preference under key, or def when it is not stored.
     */
    public static void putPreference(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        map.put(mapKey, prefs.getString(key, def));
    }

    public static void putPrefString(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        putPreference(prefs, key, def, map, mapKey);
    }

    public static void putPreferenceIntoMap(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        putPreference(prefs, key, def, map, mapKey);
    }

    public static void putPrefToMap(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        putPreference(prefs, key, def, map, mapKey);
    }

    public static void copyPreference(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        putPreference(prefs, key, def, map, mapKey);
    }

    public static void readPreference(SharedPreferences prefs, String key, String def, Map map, String mapKey) {
        putPreference(prefs, key, def, map, mapKey);
    }

    /**
     * Shows the reply's message object; message is checked twice because callers pass it twice.
     */
    public static void showMessage(SugarDbHelper helper, JSONObject checked, JSONObject message) throws JSONException {
        Intrinsics.checkNotNull(helper);
        Intrinsics.checkNotNull(checked);
        helper.showMessages(message);
    }

    public static void showMessages(SugarDbHelper helper, JSONObject checked, JSONObject message) throws JSONException {
        showMessage(helper, checked, message);
    }

    public static void showErrors(SugarDbHelper helper, JSONObject checked, JSONObject message) throws JSONException {
        showMessage(helper, checked, message);
    }

    public static void showError(SugarDbHelper helper, JSONObject checked, JSONObject message) throws JSONException {
        showMessage(helper, checked, message);
    }

    public static void handleError(SugarDbHelper helper, JSONObject checked, JSONObject message) throws JSONException {
        showMessage(helper, checked, message);
    }

    public static void reportFailure(SugarDbHelper helper, JSONObject checked, JSONObject message) throws JSONException {
        showMessage(helper, checked, message);
    }

    /**
     * The success form: data must be there too.
     */
    public static void handleSuccess(SugarDbHelper helper, JSONObject checked, JSONObject message, JSONObject data) throws JSONException {
        Intrinsics.checkNotNull(data);
        showMessage(helper, checked, message);
    }

    public static void reportSuccess(SugarDbHelper helper, JSONObject checked, JSONObject message, JSONObject data) throws JSONException {
        handleSuccess(helper, checked, message, data);
    }

    public static void showSuccess(SugarDbHelper helper, JSONObject checked, JSONObject message, JSONObject data) throws JSONException {
        handleSuccess(helper, checked, message, data);
    }

    public static void showMessageWithData(SugarDbHelper helper, JSONObject checked, JSONObject message, JSONObject data) throws JSONException {
        handleSuccess(helper, checked, message, data);
    }

    /**
     * The debug colour of where an image came from: memory, disk, network.
     */
    public static int indicatorColor(int loadedFrom) {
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
