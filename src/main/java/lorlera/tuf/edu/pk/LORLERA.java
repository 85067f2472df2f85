/*
 * Application object that holds a static reference to itself, a key-to-path table and the last
 * toast shown. onCreate must run before getUrl, since urlMap stays null until then. sendRequest
 * builds each URL as the server plus /api/m plus the parts of path and any query parameters, adds
 * an optional JSON body and enqueues the call asynchronously, handing the outcome to a
 * ResponseCallback built with this application, the listener and the path. showToast cancels the
 * previous toast before showing a new centered one.
 */
package lorlera.tuf.edu.pk;

import app.auth.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import api.ResponseCallback;
import api.ResponseListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import network.ApiClient;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LORLERA extends Application {
    public static final ApiClient apiClient = new ApiClient();
    /**
     * Set in onCreate; null until the application has been created.
     */
    public static LORLERA instance;
    public Activity currentActivity;
    /**
     * Maps a key to a path under /api/m; null until onCreate fills it.
     */
    public HashMap urlMap;
    public Toast toast;

    /**
     * The campus server: the setting lorlera.server (scheme, host and port), by default
     * https://campus.example.
     */
    public static HttpUrl server() {
        // The property is read on each call, so a change affects later requests; HttpUrl.get
        // throws IllegalArgumentException when the value is not a valid http or https URL.
        return HttpUrl.get(System.getProperty("lorlera.server", "https://campus.example"));
    }

    public final String getUrl(String key) {
        HashMap urls = this.urlMap;
        Intrinsics.checkNotNull(urls);
        // An unknown key throws a RuntimeException naming the key instead of returning null.
        if (!urls.containsKey(key)) {
            throw new RuntimeException(JsonUtils.concat("Url '", key, "' key not exist."));
        }
        HashMap lookup = this.urlMap;
        Intrinsics.checkNotNull(lookup);
        Object url = lookup.get(key);
        Intrinsics.checkNotNull(url);
        return (String) url;
    }

    public final void sendRequest(String method, ResponseListener listener, String json, String path, HashMap params) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A new client is built on every call, with 15 s connect and write timeouts and a 30 s
        // read timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, timeUnit);
        builder.writeTimeout(15L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        // ConnectionSpec.CLEARTEXT is not listed, so OkHttp refuses plain http, and a server
        // setting with an http scheme fails when the call runs.
        List specs = Arrays.asList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS});
        builder.connectionSpecs(specs);
        OkHttpClient client = builder.build();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        Request.Builder requestBuilder = new Request.Builder();
        // Every request goes to the server under /api/m, followed by the parts of path.
        HttpUrl server = server();
        // Only scheme, host and port are copied from server(); any path in the setting is not
        // used.
        urlBuilder.scheme(server.scheme());
        urlBuilder.host(server.host());
        urlBuilder.port(server.port());
        urlBuilder.addPathSegment("api");
        urlBuilder.addPathSegment("m");
        requestBuilder.addHeader("Accept", "application/json");
        // Split path on '/'; e.g. "s/v1/profile/" gives "s", "v1", "profile", "".
        Pattern slash = Pattern.compile("/");
        Intrinsics.checkNotNullExpressionValue(slash, "compile(...)");
        Matcher matcher = slash.matcher(path);
        List allParts;
        // With no slash the whole path is one part; e.g. "profile" gives one segment, and "" gives
        // one empty part that the trimming below removes.
        if (!matcher.find()) {
            allParts = Collections.singletonList(path.toString());
            Intrinsics.checkNotNullExpressionValue(allParts, "singletonList(...)");
        } else {
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                parts.add(path.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(path.subSequence(start, path.length()).toString());
            allParts = parts;
        }
        // Keep the path parts up to the last non-empty one
        Collection pathSegments = Collections.emptyList();
        if (!allParts.isEmpty()) {
            ListIterator listIterator = allParts.listIterator(allParts.size());
            while (listIterator.hasPrevious()) {
                if (((String) listIterator.previous()).length() == 0) {
                    continue;
                }
                // After previous(), nextIndex() is the index of that non-empty part, so adding 1
                // gives how many parts to keep; e.g. the four parts above keep 3. Empty parts
                // before it stay, so "a//b" yields an empty segment. A path that is "" or only
                // slashes adds no segments.
                int nextIndex = listIterator.nextIndex() + 1;
                if (nextIndex < 0) {
                    throw new IllegalArgumentException(("Requested element count " + nextIndex + " is less than zero.").toString());
                }
                if (nextIndex == 0) {
                    break;
                }
                // The last part is itself non-empty, so every part is kept; e.g. "v1/signin" keeps
                // both.
                if (nextIndex >= allParts.size()) {
                    int partCount = allParts.size();
                    if (partCount != 0) {
                        if (partCount != 1) {
                            pathSegments = new ArrayList(allParts);
                            break;
                        }
                        pathSegments = Collections.singletonList(allParts.get(0));
                        Intrinsics.checkNotNullExpressionValue(pathSegments, "singletonList(...)");
                    }
                    break;
                }
                // Exactly one part is kept; e.g. "x/" keeps only "x".
                if (nextIndex == 1) {
                    if (allParts.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    pathSegments = Collections.singletonList(allParts.get(0));
                    Intrinsics.checkNotNullExpressionValue(pathSegments, "singletonList(...)");
                    break;
                }
                // The first nextIndex parts are copied in order; e.g. "a/b//" has four parts and
                // keeps "a" and "b".
                ArrayList kept = new ArrayList(nextIndex);
                Iterator it = allParts.iterator();
                int i = 0;
                while (it.hasNext()) {
                    kept.add(it.next());
                    i++;
                    if (i == nextIndex) {
                        break;
                    }
                }
                int size = kept.size();
                if (size != 0) {
                    if (size != 1) {
                        pathSegments = kept;
                        break;
                    }
                    pathSegments = Collections.singletonList(kept.get(0));
                    Intrinsics.checkNotNullExpressionValue(pathSegments, "singletonList(...)");
                }
                break;
            }
        }
        // Each kept part is added as one segment and percent-encoded, so a '?' or '#' inside a
        // part is escaped rather than read as URL syntax.
        String[] segmentArray = (String[]) pathSegments.toArray(new String[0]);
        for (String segment : segmentArray) {
            urlBuilder.addPathSegment(segment);
        }
        if (params != null) {
            // Keys and values are cast to String, so any other type throws ClassCastException;
            // parameters appear in HashMap iteration order, which is unspecified.
            for (String name : (Set<String>) params.keySet()) {
                String value = (String) params.get(name);
                if (name == null) {
                    throw new NullPointerException("name == null");
                }
                // Replace any query parameter already set under this name
                urlBuilder.setQueryParameter(name, value);
            }
        }
        RequestBody body = null;
        // A body is built only when json is non-null; otherwise a null body is passed.
        if (json != null) {
            // The charset is UTF-8 unless the media type declares one; with none declared, ";
            // charset=utf-8" is appended, so the header sent is application/json; charset=utf-8.
            MediaType contentType = MediaType.parse("application/json");
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                Charset declaredCharset = null;
                try {
                    declaredCharset = contentType.charset();
                } catch (IllegalArgumentException e) {
                    // unknown charset: treated as not declared
                }
                if (declaredCharset == null) {
                    contentType = MediaType.parse(contentType + "; charset=utf-8");
                } else {
                    charset = declaredCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            int length = bytes.length;
            long arraySize = bytes.length;
            long offset = 0;
            long byteCount = length;
            // Checks offset 0 and the full length against the array before the body is created
            // from all of its bytes.
            if ((offset | byteCount) < 0 || offset > arraySize || arraySize - offset < byteCount) {
                throw new ArrayIndexOutOfBoundsException();
            }
            body = RequestBody.create(bytes, contentType, 0, length);
        }
        requestBuilder.url(urlBuilder.build());
        // OkHttp throws IllegalArgumentException for a body with GET or HEAD and for a null body
        // with POST, PUT or PATCH, so json must suit the method.
        requestBuilder.method(method, body);
        // Returns at once; the result reaches the ResponseCallback later on an OkHttp worker
        // thread, not on the caller's thread.
        client.newCall(requestBuilder.build()).enqueue(new ResponseCallback(this, listener, path));
    }

    public final void showToast(Object msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // A message that is not a String must be an Integer string resource id; any other type
        // throws ClassCastException.
        if (!(msg instanceof String)) {
            Object text = getString(((Integer) msg).intValue());
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            msg = text;
        }
        Toast previous = this.toast;
        if (previous != null) {
            View view = previous.getView();
            // A null view, which text toasts can return, is treated as showing, so the old toast
            // is cancelled; a toast with a view is cancelled only while that view is shown.
            if (view == null || view.isShown()) {
                Toast showing = this.toast;
                Intrinsics.checkNotNull(showing);
                showing.cancel();
            }
        }
        // The new toast replaces the stored one, so the next call can cancel it.
        Toast created = Toast.makeText(this, (String) msg, Toast.LENGTH_LONG);
        this.toast = created;
        Intrinsics.checkNotNull(created);
        created.setGravity(Gravity.CENTER, 0, 0);
        Toast current = this.toast;
        Intrinsics.checkNotNull(current);
        current.show();
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Set first, before the preferences binding and the URL table are built.
        instance = this;
        // The binding uses a private preferences file with keys token and is-logged-in, and is
        // kept only in a local variable here.
        database.DashboardBinding dashboardBinding = new database.DashboardBinding();
        dashboardBinding.prefsName = "lorlera.tuf.edu.pk";
        SharedPreferences sharedPreferences = getSharedPreferences("lorlera.tuf.edu.pk", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        dashboardBinding.preferences = sharedPreferences;
        dashboardBinding.tokenKey = "token";
        dashboardBinding.loggedInKey = "is-logged-in";
        // Values are paths relative to /api/m; passed to sendRequest as path, e.g. "s/v1/profile"
        // becomes /api/m/s/v1/profile on the server.
        HashMap urls = new HashMap();
        urls.put("signin", "v1/signin");
        urls.put("signup", "v1/signup");
        urls.put("profile", "s/v1/profile");
        urls.put("timeTable", "s/v1/timetable111");
        urls.put("accountSummary", "s/v1/accountBKMobile");
        urls.put("resultsSummary", "s/v1/gradebook");
        urls.put("courses", "s/v1/courses");
        urls.put("course_attendance", "s/v1/course_attendance");
        urls.put("forgetpassword", "v1/forgetpassword");
        urls.put("forgetChangepassword", "v1/forgetChangepassword");
        urls.put("course_info", "s/v1/course_info");
        urls.put("course_lessons", "s/v1/course_lessons");
        urls.put("course_quzzies", "s/v1/course_quzzies");
        urls.put("course_assignmnet", "s/v1/course_assignmnet");
        urls.put("downloadlessonsS", "s/v1/downloadlessonsS");
        urls.put("curren_semester_attendance", "s/v1/curren_semester_attendance");
        urls.put("create_feed_back", "s/v1/create_feed_back");
        urls.put("resetpassword", "v1/resetpassword");
        urls.put("semesterAttendance", "s/v1/semesterAttendance");
        // Stored last; getUrl called before this point fails its null check with a
        // NullPointerException.
        this.urlMap = urls;
    }
}
