package lorlera.tuf.edu.pk;

import app.auth.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import api.ResponseCallback;
import api.ResponseListener;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import network.AppCompanion;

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
    public static final AppCompanion converter = new AppCompanion();
    public static LORLERA instance;
    public Activity currentActivity;
    public HashMap urlMap;
    public Toast toast;

    /**
     * Throws RuntimeException for a key not in urlMap. urlMap is null until onCreate runs.
     */
    /**
     * The campus server: the setting lorlera.server (scheme, host and port), by default
     * https://campus.example.
     */
    public static HttpUrl server() {
        return HttpUrl.get(System.getProperty("lorlera.server", "https://campus.example"));
    }

    public final String getUrl(String str) {
        HashMap urls = this.urlMap;
        Intrinsics.checkNotNull(urls);
        if (!urls.containsKey(str)) {
            throw new RuntimeException(JsonUtils.concat("Url '", str, "' key not exist."));
        }
        HashMap hashMap = this.urlMap;
        Intrinsics.checkNotNull(hashMap);
        Object obj = hashMap.get(str);
        Intrinsics.checkNotNull(obj);
        return (String) obj;
    }

    /**
     * Each call builds its own client, with 15 s connect and write timeouts and a 30 s read
     * timeout.
     */
    public final void sendRequest(String str, ResponseListener responseListener, String str2, String str3, HashMap hashMap) {
        Intrinsics.checkNotNullParameter(responseListener, "listener");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, timeUnit);
        builder.writeTimeout(15L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        List asList = Arrays.asList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS});
        builder.connectionSpecs(asList);
        OkHttpClient client = builder.build();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        Request.Builder requestBuilder = new Request.Builder();
        // Every request goes to the server under /api/m, followed by the parts of str3.
        HttpUrl server = server();
        urlBuilder.scheme(server.scheme());
        urlBuilder.host(server.host());
        urlBuilder.port(server.port());
        urlBuilder.addPathSegment("api");
        urlBuilder.addPathSegment("m");
        requestBuilder.addHeader("Accept", "application/json");
        // Split str3 on '/'; e.g. "s/v1/profile/" gives "s", "v1", "profile", "".
        Pattern compile = Pattern.compile("/");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Matcher matcher = compile.matcher(str3);
        List arrayList;
        if (!matcher.find()) {
            arrayList = Collections.singletonList(str3.toString());
            Intrinsics.checkNotNullExpressionValue(arrayList, "singletonList(...)");
        } else {
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                parts.add(str3.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(str3.subSequence(start, str3.length()).toString());
            arrayList = parts;
        }
        // Keep the path parts up to the last non-empty one
        Collection pathSegments = Collections.emptyList();
        if (!arrayList.isEmpty()) {
            ListIterator listIterator = arrayList.listIterator(arrayList.size());
            while (listIterator.hasPrevious()) {
                if (((String) listIterator.previous()).length() == 0) {
                    continue;
                }
                // After previous(), nextIndex() is the index of that non-empty part, so adding 1
                // gives how many parts to keep; e.g. the four parts above keep 3. Empty parts
                // before it stay, so "a//b" yields an empty segment. A str3 that is "" or only
                // slashes adds no segments.
                int nextIndex = listIterator.nextIndex() + 1;
                if (nextIndex < 0) {
                    throw new IllegalArgumentException(("Requested element count " + nextIndex + " is less than zero.").toString());
                }
                if (nextIndex == 0) {
                    break;
                }
                // The last part is non-empty, so the whole list is kept.
                if (nextIndex >= arrayList.size()) {
                    int size2 = arrayList.size();
                    if (size2 != 0) {
                        if (size2 != 1) {
                            pathSegments = new ArrayList(arrayList);
                            break;
                        }
                        pathSegments = Collections.singletonList(arrayList.get(0));
                        Intrinsics.checkNotNullExpressionValue(pathSegments, "singletonList(...)");
                    }
                    break;
                }
                if (nextIndex == 1) {
                    if (arrayList.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    pathSegments = Collections.singletonList(arrayList.get(0));
                    Intrinsics.checkNotNullExpressionValue(pathSegments, "singletonList(...)");
                    break;
                }
                ArrayList arrayList2 = new ArrayList(nextIndex);
                Iterator it = arrayList.iterator();
                int i = 0;
                while (it.hasNext()) {
                    arrayList2.add(it.next());
                    i++;
                    if (i == nextIndex) {
                        break;
                    }
                }
                int size = arrayList2.size();
                if (size != 0) {
                    if (size != 1) {
                        pathSegments = arrayList2;
                        break;
                    }
                    pathSegments = Collections.singletonList(arrayList2.get(0));
                    Intrinsics.checkNotNullExpressionValue(pathSegments, "singletonList(...)");
                }
                break;
            }
        }
        String[] strArr = (String[]) pathSegments.toArray(new String[0]);
        for (String str4 : strArr) {
            urlBuilder.addPathSegment(str4);
        }
        // A null map adds no query. A null name throws NullPointerException.
        if (hashMap != null) {
            for (String name : (Set<String>) hashMap.keySet()) {
                String value = (String) hashMap.get(name);
                if (name == null) {
                    throw new NullPointerException("name == null");
                }
                // Replace any query parameter already set under this name
                urlBuilder.setQueryParameter(name, value);
            }
        }
        RequestBody body = null;
        // A body is built only when str2 is non-null; otherwise a null body is passed.
        if (str2 != null) {
            MediaType contentType = MediaType.parse("application/json");
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                Charset declaredCharset = null;
                try {
                    declaredCharset = contentType.charset();
                } catch (IllegalArgumentException e) {
                    // unknown charset: treated as not declared
                }
                // "application/json" declares no charset, so "; charset=utf-8" is appended and the
                // bytes are UTF-8. An unknown charset name is handled the same way.
                if (declaredCharset == null) {
                    contentType = MediaType.parse(contentType + "; charset=utf-8");
                } else {
                    charset = declaredCharset;
                }
            }
            byte[] bytes = str2.getBytes(charset);
            int length = bytes.length;
            long length2 = bytes.length;
            long j = 0;
            long j2 = length;
            // Offset 0 and the full byte count are checked against the array before the body takes
            // them.
            if ((j | j2) < 0 || j > length2 || length2 - j < j2) {
                throw new ArrayIndexOutOfBoundsException();
            }
            body = RequestBody.create(bytes, contentType, 0, length);
        }
        requestBuilder.url(urlBuilder.build());
        requestBuilder.method(str, body);
        client.newCall(requestBuilder.build()).enqueue(new ResponseCallback(this, responseListener, str3));
    }

    /**
     * msg must be a String or an Integer string resource id; any other type throws
     * ClassCastException.
     */
    public final void showToast(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "msg");
        if (!(obj instanceof String)) {
            Object string2 = getString(((Integer) obj).intValue());
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            obj = string2;
        }
        Toast toast = this.toast;
        if (toast != null) {
            View view = toast.getView();
            // A toast with no view, or one still showing, is cancelled so the new message replaces
            // it instead of waiting behind it.
            if (view == null || view.isShown()) {
                Toast toast2 = this.toast;
                Intrinsics.checkNotNull(toast2);
                toast2.cancel();
            }
        }
        // Duration 1 is Toast.LENGTH_LONG; gravity 17 is Gravity.CENTER.
        Toast makeText = Toast.makeText(this, (String) obj, 1);
        this.toast = makeText;
        Intrinsics.checkNotNull(makeText);
        makeText.setGravity(17, 0, 0);
        Toast toast3 = this.toast;
        Intrinsics.checkNotNull(toast3);
        toast3.show();
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Set before anything else here, so the static instance is available from the start of
        // onCreate.
        instance = this;
        database.DashboardBinding dashboardBinding = new database.DashboardBinding();
        dashboardBinding.prefsName = "lorlera.tuf.edu.pk";
        // The preferences file is named after the package and opened in private mode 0.
        SharedPreferences sharedPreferences = getSharedPreferences("lorlera.tuf.edu.pk", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        dashboardBinding.preferences = sharedPreferences;
        dashboardBinding.tokenKey = "token";
        dashboardBinding.loggedInKey = "is-logged-in";
        // Keys are what getUrl looks up and must be spelled exactly as here. Values are relative
        // paths with no leading slash.
        HashMap hashMap = new HashMap();
        hashMap.put("signin", "v1/signin");
        hashMap.put("signup", "v1/signup");
        hashMap.put("profile", "s/v1/profile");
        hashMap.put("timeTable", "s/v1/timetable111");
        hashMap.put("accountSummary", "s/v1/accountBKMobile");
        hashMap.put("resultsSummary", "s/v1/gradebook");
        hashMap.put("courses", "s/v1/courses");
        hashMap.put("course_attendance", "s/v1/course_attendance");
        hashMap.put("forgetpassword", "v1/forgetpassword");
        hashMap.put("forgetChangepassword", "v1/forgetChangepassword");
        hashMap.put("course_info", "s/v1/course_info");
        hashMap.put("course_lessons", "s/v1/course_lessons");
        hashMap.put("course_quzzies", "s/v1/course_quzzies");
        hashMap.put("course_assignmnet", "s/v1/course_assignmnet");
        hashMap.put("downloadlessonsS", "s/v1/downloadlessonsS");
        hashMap.put("curren_semester_attendance", "s/v1/curren_semester_attendance");
        hashMap.put("create_feed_back", "s/v1/create_feed_back");
        hashMap.put("resetpassword", "v1/resetpassword");
        hashMap.put("semesterAttendance", "s/v1/semesterAttendance");
        this.urlMap = hashMap;
    }
}
