// Local replacement of the campus server for tests and the start; not the real server.
package campus;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.net.ssl.*;
import org.json.*;

/** Serves the app's server calls (accounts, records, material, upload, files, images) over HTTPS on 127.0.0.1 from campus/campus.json. */
public final class CampusServer {
    private static final String PASS = "campus-local";
    private static final String[] DAYS = {"0", "2", "3", "4", "5", "6"};
    private static final String SEMESTER_ATTENDANCE = "s/v1/semesterAttendance";
    private static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;
    private static File keystore;

    private final SecureRandom random = new SecureRandom();
    private final JSONObject data;
    private final JSONArray students;
    private final HttpsServer server;
    private final ExecutorService pool;
    private final Map<String, Object[]> tokens = new HashMap<>();  // user_token -> {user_id, expiry ms}
    private final Map<String, String> codes = new HashMap<>();     // user_id -> live reset code
    private final Map<String, String> lastCodes = new HashMap<>(); // e-mail -> last reset code
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> uploads = new ArrayList<>();
    private final List<String> photos = new ArrayList<>();         // student photo paths asked for

    /** A refusal: becomes status_code and message.error. */
    private static final class Refusal extends RuntimeException {
        final String code;
        Refusal(String code, String reason) { super(reason); this.code = code; }
    }

    /** Marks of one subject, computed from the data file. */
    private static final class Mark {
        int mid, fin, asg, got, total, perc;
        Integer prac;
        String grade = "";
        double points;
    }

    private CampusServer() throws Exception {
        try (InputStream in = CampusServer.class.getResourceAsStream("/campus/campus.json")) {
            if (in == null) throw new IllegalStateException("resource campus/campus.json not on the class path");
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        students = data.getJSONArray("students");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore().toPath())) { ks.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "campus-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Loads a fresh copy of the data, starts the server and sets the property lorlera.server to url(). */
    public static CampusServer start() {
        try {
            CampusServer s = new CampusServer();
            System.setProperty("lorlera.server", s.url());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("campus server did not start", e);
        }
    }

    public String url() { return "https://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized String resetCode(String email) { return lastCodes.get(email.trim().toLowerCase(Locale.ROOT)); }

    public synchronized String password(String username) throws JSONException {
        JSONObject s = find("username", username);
        return s == null ? null : s.getString("password");
    }

    public synchronized List<JSONObject> feedback() { return new ArrayList<>(feedback); }

    public synchronized List<JSONObject> uploads() { return new ArrayList<>(uploads); }

    public synchronized List<String> photos() { return new ArrayList<>(photos); }

    // ---- TLS: one self-signed keystore per JVM, also the JVM's default trust store ----

    private static synchronized File keystore() throws Exception {
        if (keystore != null) return keystore;
        // JVM-wide, not per class loader: Robolectric may load this class again, but the JVM reads its trust store once
        String made = System.getProperty("campus.keystore");
        if (made != null && new File(made).isFile()) return keystore = new File(made);
        Path dir = Files.createTempDirectory("campus-tls");
        String ks = dir.resolve("campus.p12").toString(), cer = dir.resolve("campus.cer").toString();
        String tool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        keytool(tool, "-genkeypair", "-alias", "campus", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-keystore", ks, "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
        keytool(tool, "-exportcert", "-alias", "campus", "-keystore", ks, "-storepass", PASS, "-file", cer);
        keytool(tool, "-importcert", "-noprompt", "-alias", "campus-trusted", "-file", cer,
                "-keystore", ks, "-storetype", "PKCS12", "-storepass", PASS);
        for (String f : new String[] {cer, ks, dir.toString()}) new File(f).deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", ks);
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("campus.keystore", ks);
        keystore = new File(ks);
        return keystore;
    }

    private static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/m/")) {
                send(ex, 200, "application/json; charset=utf-8", api(ex, path.substring(7)).toString());
            } else if (path.equals("/apiAuth/assignment_submit")) {
                JSONObject out = upload(ex);
                send(ex, Integer.parseInt(out.getString("status_code")), "application/json; charset=utf-8", out.toString());
            } else if (path.startsWith("/files/")) {
                byte[] body = file(path.substring(7));
                if (body == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, path.endsWith(".pdf") ? "application/pdf" : "text/plain; charset=utf-8", body);
            } else if (path.startsWith("/student/img/")) {
                byte[] body = photo(path.substring(13));
                if (body == null) send(ex, 404, "text/plain", "not found"); // the app keeps its avatar
                else send(ex, 200, "image/jpeg", body);
            } else {
                send(ex, 404, "text/plain", "not found"); // other images too: the app shows its placeholder
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", "server error: " + e); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws Exception {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private JSONObject api(HttpExchange ex, String path) throws Exception {
        String method = ex.getRequestMethod();
        Map<String, String> p = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (method.equals("POST")) p.putAll(jsonParams(body));
            synchronized (this) { return route(path, method, p); }
        } catch (Refusal r) {
            if (path.equals(SEMESTER_ATTENDANCE)) return new JSONObject().put("attendance", new JSONArray()).put("error", r.getMessage());
            JSONObject out = envelope(r.code, "error", r.getMessage(), new JSONObject());
            if (path.equals("v1/resetpassword")) out.put("response", r.getMessage());
            if (path.equals("s/v1/create_feed_back")) out.put("feedback", "0");
            return out;
        }
    }

    private JSONObject route(String path, String m, Map<String, String> p) throws JSONException {
        switch (path) {
            case "v1/signin": method(m, "POST"); return signin(p);
            case "v1/signup": method(m, "POST"); return signup(p);
            case "v1/forgetpassword": method(m, "POST"); return forgetPassword(p);
            case "v1/forgetChangepassword": method(m, "POST"); return forgetChange(p);
            case "v1/resetpassword": method(m, "POST"); return resetPassword(p);
            case "s/v1/profile":
                if (m.equals("POST") && !p.containsKey("user_id")) throw new Refusal("401", "illegal access");
                return profile(user(p));
            case "s/v1/timetable111": method(m, "GET"); return timetable(user(p));
            case "s/v1/accountBKMobile": method(m, "GET"); return accounts(user(p));
            case "s/v1/gradebook": method(m, "GET"); return gradebook(user(p));
            case "s/v1/courses": method(m, "GET"); return courses(user(p));
            case "s/v1/course_info": method(m, "GET"); return courseInfo(user(p), p.get("subjectID"));
            case "s/v1/course_attendance": method(m, "GET"); return courseAttendance(user(p), p.get("subjectID"));
            case "s/v1/curren_semester_attendance": method(m, "GET"); return semesterAttendance(user(p));
            case "s/v1/course_lessons": method(m, "GET"); return lessons(user(p), p.get("subjectID"));
            case "s/v1/course_quzzies": method(m, "GET"); return quizzes(user(p), p.get("subjectID"));
            case "s/v1/course_assignmnet": method(m, "GET"); return assignments(user(p), p.get("subjectID"));
            case "s/v1/downloadlessonsS": method(m, "GET"); return downloadLesson(user(p), p.get("lessonID"));
            case "s/v1/create_feed_back": method(m, "POST"); return createFeedback(user(p), p);
            case SEMESTER_ATTENDANCE: method(m, "POST"); return attendanceTotals(session(p.get("user_id"), p.get("access_token")), p.get("maxSemester"));
            default: throw new Refusal("404", "Unknown endpoint: " + path);
        }
    }

    private static void method(String got, String want) throws JSONException {
        if (!got.equals(want)) throw new Refusal("400", "Use " + want + " for this endpoint");
    }

    private static Map<String, String> query(String raw) throws JSONException {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return p;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static Map<String, String> jsonParams(byte[] body) throws JSONException {
        Map<String, String> p = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return p;
        JSONObject o;
        try { o = new JSONObject(text); } catch (JSONException e) { throw new Refusal("400", "The body is not a JSON object"); }
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!o.isNull(k)) p.put(k, str(o.get(k)));
        }
        return p;
    }

    private static JSONObject envelope(String code, String kind, String text, JSONObject data) throws JSONException {
        JSONObject msg = new JSONObject();
        for (String k : new String[] {"success", "error", "info", "warning"}) msg.put(k, new JSONArray());
        if (text != null) msg.getJSONArray(kind).put(text);
        return new JSONObject().put("status_code", code).put("message", msg).put("data", data);
    }

    private static JSONObject ok(JSONObject data) throws JSONException { return envelope("200", "success", null, data); }

    // ---- who the caller is ----

    private JSONObject find(String key, String value) throws JSONException {
        for (int i = 0; value != null && i < students.length(); i++) {
            JSONObject s = students.getJSONObject(i);
            if (s.getString(key).equalsIgnoreCase(value.trim())) return s;
        }
        return null;
    }

    private static void appToken(Map<String, String> p) throws JSONException {
        if (!"hello".equals(p.get("token"))) throw new Refusal("401", "Invalid app token");
    }

    private JSONObject session(String userId, String token) throws JSONException {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null || !t[0].equals(userId)) throw new Refusal("401", "Invalid session, please sign in again");
        if ((Long) t[1] < System.currentTimeMillis()) throw new Refusal("401", "Session expired, please sign in again");
        return find("user_id", userId);
    }

    private JSONObject user(Map<String, String> p) throws JSONException {
        appToken(p);
        JSONObject s = session(p.get("user_id"), p.get("user_token"));
        String sid = p.get("studentID");
        if (sid != null && !sid.equals(s.getString("studentID"))) throw new Refusal("401", "Student ID does not belong to this user");
        return s;
    }

    private static String need(Map<String, String> p, String key) throws JSONException {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Refusal("400", "Missing field: " + key);
        return v.trim();
    }

    // ---- accounts ----

    private JSONObject signin(Map<String, String> p) throws JSONException {
        appToken(p);
        JSONObject s = find("username", p.get("username"));
        if (s == null) s = find("email", p.get("username"));
        if (s == null || !s.getString("password").equals(p.get("password"))) throw new Refusal("401", "Invalid user name or password");
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        long expiry = System.currentTimeMillis() + TOKEN_LIFE;
        tokens.put(token.toString(), new Object[] {s.getString("user_id"), expiry});
        return ok(new JSONObject().put("studentID", s.getString("studentID")).put("user_id", s.getString("user_id"))
                .put("user_token", token.toString())
                .put("user_expiry", LocalDateTime.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .put("email", s.getString("email")).put("username", s.getString("username"))
                .put("campus_id", s.getString("campus_id")).put("semester", s.getString("max_sem")));
    }

    private JSONObject signup(Map<String, String> p) throws JSONException {
        String username = need(p, "username"), regis = need(p, "regis"), email = need(p, "email"), password = need(p, "password");
        appToken(p);
        if (!email.contains("@")) throw new Refusal("400", "Invalid e-mail address");
        if (find("username", username) != null || find("email", username) != null) throw new Refusal("400", "User name already taken");
        if (find("email", email) != null || find("username", email) != null) throw new Refusal("400", "E-mail already registered");
        int id = 0;
        for (int i = 0; i < students.length(); i++) id = Math.max(id, num(students.getJSONObject(i).getString("user_id")));
        String uid = str(id + 1);
        JSONObject info = new JSONObject().put("NAME", username).put("GENDER", "").put("REG#", regis).put("FATHER_NAME", "")
                .put("BIRTH_DATE", "").put("CELL", "").put("ADR", "");
        JSONObject sem = new JSONObject().put("name", "Semester 1").put("start", LocalDate.now().toString())
                .put("subjects", new JSONArray()).put("timetable", new JSONObject());
        students.put(new JSONObject().put("user_id", uid).put("username", username).put("password", password).put("email", email)
                .put("studentID", String.format("F%d-%03d", LocalDate.now().getYear(), id + 1)).put("campus_id", "2").put("max_sem", "1")
                .put("degree_id", "").put("degree_name", "").put("degree_desc", "").put("info", info).put("academic", new JSONArray())
                .put("semesters", new JSONObject().put("1", sem)).put("attendance", new JSONObject()).put("marks", new JSONObject())
                .put("fees", new JSONArray()).put("fines", new JSONArray()).put("hostelFees", new JSONArray())
                .put("availDiscounts", new JSONArray()));
        return envelope("200", "success", "Account created",
                new JSONObject().put("user_id", uid).put("username", username).put("regis", regis));
    }

    private JSONObject forgetPassword(Map<String, String> p) throws JSONException {
        appToken(p);
        String email = need(p, "email");
        JSONObject s = find("email", email);
        if (s == null) throw new Refusal("404", "No account with this e-mail");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(s.getString("user_id"), code);
        lastCodes.put(s.getString("email").toLowerCase(Locale.ROOT), code);
        System.out.println("campus: reset code for " + s.getString("email") + ": " + code);
        return envelope("200", "success", "A verification code has been sent to your e-mail",
                new JSONObject().put("user_id", s.getString("user_id")));
    }

    private JSONObject forgetChange(Map<String, String> p) throws JSONException {
        appToken(p);
        JSONObject s = find("user_id", p.get("user_id"));
        if (s == null) { // "already have a code" sends no user id: the student this live code was sent to
            for (Map.Entry<String, String> c : codes.entrySet()) if (c.getValue().equals(p.get("activation_code"))) s = find("user_id", c.getKey());
            if (s == null) throw new Refusal("400", "Invalid verification code");
        }
        String code = codes.get(s.getString("user_id"));
        if (code == null || !code.equals(p.get("activation_code"))) throw new Refusal("400", "Invalid verification code");
        String pw = need(p, "new_password");
        if (!pw.equals(p.get("old_password"))) throw new Refusal("400", "Passwords do not match");
        s.put("password", pw);
        codes.remove(s.getString("user_id"));
        return envelope("200", "success", "Password changed", new JSONObject());
    }

    private JSONObject resetPassword(Map<String, String> p) throws JSONException {
        appToken(p);
        JSONObject s = session(p.get("user_id"), p.get("user_token"));
        if (!s.getString("password").equals(p.get("old_password"))) throw new Refusal("400", "Old password is incorrect");
        s.put("password", need(p, "new_password"));
        return ok(new JSONObject()).put("response", "Password changed");
    }

    // ---- the student's records ----

    private JSONObject profile(JSONObject s) throws JSONException {
        JSONObject info = new JSONObject(s.getJSONObject("info").toString());
        info.put("STUDENT_ID", s.getString("studentID")).put("CAMPUS_ID", s.getString("campus_id"))
                .put("TUF_EMAIL", s.getString("email")).put("pic_url", url() + "/student/img/" + s.getString("studentID") + ".jpg")
                .put("DEGREE_DESCRIPTION", s.getString("degree_desc")).put("MAX_SEM", s.getString("max_sem"));
        return ok(new JSONObject().put("studentAcadmic", s.getJSONArray("academic")).put("studentInfo", info));
    }

    private JSONObject timetable(JSONObject s) throws JSONException {
        JSONObject days = semester(s, s.getString("max_sem")).optJSONObject("timetable");
        JSONObject out = new JSONObject();
        for (String day : DAYS) {
            JSONArray rows = days == null ? null : days.optJSONArray(day);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONArray c = rows.getJSONArray(i);
                list.add(new JSONObject().put("teacher", teacherName(c.getString(0))).put("SUBJECT_NAME", subject(c.getString(0)).getString("name"))
                        .put("time_from", c.getString(1)).put("time_to", c.getString(2)).put("theory_practical", c.getString(3)));
            }
            list.sort((a, b) -> a.optString("time_from").compareTo(b.optString("time_from")));
            out.put(day, new JSONObject().put("timetables", new JSONArray(list)));
        }
        return ok(new JSONObject().put("timeTable", out));
    }

    private JSONObject accounts(JSONObject s) throws JSONException {
        JSONArray fees = s.getJSONArray("fees"), fines = s.getJSONArray("fines"), hostel = s.getJSONArray("hostelFees");
        JSONArray discounts = s.getJSONArray("availDiscounts"), hostelRows = new JSONArray();
        int hostelDue = sum(hostel, "TOTAL_RECEIVABLE"), hostelPaid = sum(hostel, "AMOUNT");
        for (int i = 0; i < hostel.length(); i++) {
            JSONObject h = new JSONObject(hostel.getJSONObject(i).toString());
            hostelRows.put(h.put("PENDING", str(num(h.getString("TOTAL_RECEIVABLE")) - num(h.getString("AMOUNT")))));
        }
        JSONObject summary = new JSONObject()
                .put("PAYABLE_ALL", str(sum(fees, "PAYABLE") + sum(fines, "AMOUNT") + hostelDue))
                .put("PAID_ALL", str(sum(fees, "PAID") + sum(fines, "PAID") + hostelPaid))
                .put("PAYABLE_FINE", orNull(fines, sum(fines, "AMOUNT"))).put("PAID_FINE", orNull(fines, sum(fines, "PAID")))
                .put("PAYABLE_HOSTEL", str(hostelDue)).put("PAID_HOSTEL", orNull(hostel, hostelPaid))
                .put("PAYABLE_DISCOUNT", orNull(discounts, sum(discounts, "NRCVABLE_AMT")));
        JSONArray feeHead = new JSONArray();
        Map<String, Integer> heads = new LinkedHashMap<>();
        for (int i = 0; i < fines.length(); i++) heads.merge(fines.getJSONObject(i).getString("FH_NAME"), num(fines.getJSONObject(i).getString("AMOUNT")), Integer::sum);
        for (Map.Entry<String, Integer> h : heads.entrySet()) feeHead.put(new JSONObject().put("FH_NAME", h.getKey()).put("Total", str(h.getValue())));
        return ok(new JSONObject().put("summary", summary).put("fees", fees).put("hostelFees", hostelRows).put("fines", fines)
                .put("availDiscounts", discounts).put("feeHead", feeHead));
    }

    private static int sum(JSONArray rows, String key) throws JSONException {
        int t = 0;
        for (int i = 0; i < rows.length(); i++) t += num(rows.getJSONObject(i).optString(key, "0"));
        return t;
    }

    private static Object orNull(JSONArray rows, int total) throws JSONException { return rows.length() == 0 ? JSONObject.NULL : str(total); }

    private JSONObject gradebook(JSONObject s) throws JSONException {
        JSONArray gpas = new JSONArray();
        JSONObject bySem = new JSONObject();
        double allQ = 0, allC = 0;
        for (int k = 1; k <= num(s.getString("max_sem")); k++) {
            String sem = str(k);
            JSONArray grades = new JSONArray();
            double q = 0, c = 0;
            for (String id : subjectIds(s, sem)) {
                Mark m = mark(s, id);
                if (m == null) continue;
                int ch = num(subject(id).getString("ch"));
                grades.put(new JSONObject().put("semester", sem).put("subject_name", subject(id).getString("name"))
                        .put("creditHours", str(ch)).put("gsw", fmt(m.points)).put("GRADE", m.grade)
                        .put("PERC", str(m.perc)).put("TOTAL_OMARKS", str(m.got))
                        .put("omarks_practical", m.prac == null ? JSONObject.NULL : str(m.prac)));
                q += m.points * ch;
                c += ch;
            }
            if (c == 0) continue;
            gpas.put(new JSONObject().put("semester_no", sem).put("gpa", fmt(q / c)));
            bySem.put(sem, new JSONObject().put("grades", grades));
            allQ += q;
            allC += c;
        }
        return ok(new JSONObject().put("cgpa", allC == 0 ? "" : fmt(allQ / allC)).put("semesterGPAs", gpas)
                .put("semesterWiseResults", bySem).put("gradingSystems", data.getJSONArray("gradingScale")));
    }

    private JSONObject courses(JSONObject s) throws JSONException {
        JSONObject out = new JSONObject().put("max_sem", s.getString("max_sem"));
        for (int k = 1; k <= num(s.getString("max_sem")); k++) {
            String sem = str(k);
            JSONArray rows = new JSONArray();
            for (String id : subjectIds(s, sem)) {
                JSONObject sub = subject(id);
                Mark m = mark(s, id);
                rows.put(new JSONObject().put("PERC", m == null ? "0" : str(m.perc)).put("NOTI_SIGNED", m == null ? "0" : "1")
                        .put("subject_code", sub.getString("code")).put("subject_name", sub.getString("name"))
                        .put("credit_hours", sub.getString("ch")).put("DEGREE_NAME", s.getString("degree_name"))
                        .put("DEGREE_DESCRIPTION", s.getString("degree_desc")).put("SUBJECT_ID", id)
                        .put("semester_id", sub.getString("semester_id")).put("edusession_id", sub.getString("edusession_id"))
                        .put("campus_id", s.getString("campus_id")).put("degree_id", s.getString("degree_id")).put("semester_no", sem));
            }
            out.put(sem, new JSONObject().put("subjects", rows));
        }
        return ok(out);
    }

    private JSONObject courseInfo(JSONObject s, String id) throws JSONException {
        String sem = takes(s, id);
        JSONObject sub = subject(id), max = data.getJSONObject("marksMax");
        Mark m = mark(s, id);
        if (m == null) m = new Mark(); // not graded yet: zeros and no grade
        boolean prac = num(sub.getString("chp")) > 0;
        JSONObject info = new JSONObject().put("SUBJECT_NAME", sub.getString("name")).put("CREDIT_HOURS", sub.getString("ch"))
                .put("CREDIT_HOURSP", sub.getString("chp")).put("SUBJECT_CODE", sub.getString("code"))
                .put("SESSION_NAME", semester(s, sem).getString("name")).put("DEGREE_DESCRIPTION", s.getString("degree_desc"))
                .put("SEMESTER#", sem).put("TOTAL_OMARKS", str(m.got)).put("TOTAL_MARKS", str(maxTotal(prac)))
                .put("GSW", fmt(m.points)).put("PERC", str(m.perc)).put("GRADE", m.grade)
                .put("OMARKS_MID", str(m.mid)).put("MARKS_MID", max.getString("mid"))
                .put("OMARKS_FINAL", str(m.fin)).put("MARKS_FINAL", max.getString("final"))
                .put("OMARKS_PRACTICAL", str(m.prac == null ? 0 : m.prac)).put("MARKS_PRACTICAL", prac ? max.getString("practical") : "0")
                .put("OMARKS_ASSIGNMENT", str(m.asg)).put("MARKS_ASSIGNMENT", max.getString("assignment"));
        JSONObject t = data.getJSONObject("teachers").optJSONObject(sub.getString("teacher"));
        JSONObject out = new JSONObject().put("subject", info);
        if (t == null) {
            out.put("subjectTeacher", JSONObject.NULL).put("teacherQualification", JSONObject.NULL);
        } else {
            out.put("subjectTeacher", new JSONObject().put("EMP_ID", sub.getString("teacher")).put("NAME", t.getString("NAME"))
                    .put("OFFICIAL_EMAIL", t.getString("OFFICIAL_EMAIL")));
            out.put("teacherQualification", new JSONObject().put("QNAME", t.getString("QNAME")));
        }
        return ok(out);
    }

    private JSONObject courseAttendance(JSONObject s, String id) throws JSONException {
        List<String> ids;
        if (id == null || id.isEmpty()) ids = subjectIds(s, s.getString("max_sem"));
        else { takes(s, id); ids = Collections.singletonList(id); }
        List<JSONObject> rows = new ArrayList<>();
        for (String sid : ids) {
            for (String[] r : lectures(s, sid)) {
                rows.add(new JSONObject().put("SAATN_DATE", r[0]).put("SEMESTER#", r[1]).put("LECTURE#", r[2])
                        .put("LECTURE_TYPE", r[3]).put("TEACHER_NAME", r[4]).put("AT_ID", r[5]));
            }
        }
        rows.sort((a, b) -> a.optString("SAATN_DATE").compareTo(b.optString("SAATN_DATE")));
        return ok(new JSONObject().put("getSubjectAttendance", new JSONArray(rows)));
    }

    private JSONObject semesterAttendance(JSONObject s) throws JSONException {
        String sem = s.getString("max_sem");
        JSONArray rows = new JSONArray();
        for (String id : subjectIds(s, sem)) {
            for (String type : new String[] {"T", "P"}) {
                int held = 0, came = 0;
                for (String[] r : lectures(s, id)) {
                    if (!r[3].equals(type)) continue;
                    held++;
                    if (!r[5].equals("0")) came++;
                }
                if (held == 0) continue;
                rows.put(new JSONObject().put("SUBJECT_CODE", subject(id).getString("code")).put("SUBJECT_NAME", subject(id).getString("name"))
                        .put("TLEC", str(held)).put("ATLEC", str(came)).put("LECTURE_TYPE", type)
                        .put("SO_ID", id).put("SEMESTER_NAME", semester(s, sem).getString("name")));
            }
        }
        return ok(new JSONObject().put("AttendanceSemester", rows));
    }

    /** Semester attendance: no envelope; totals per semester 1..maxSemester (all when blank). */
    private JSONObject attendanceTotals(JSONObject s, String maxSemester) throws JSONException {
        int max = num(s.getString("max_sem"));
        if (maxSemester != null && maxSemester.trim().matches("\\d+")) max = Math.min(max, Integer.parseInt(maxSemester.trim()));
        JSONArray out = new JSONArray();
        for (int k = 1; k <= max; k++) {
            String sem = str(k);
            int held = 0, came = 0;
            for (String id : subjectIds(s, sem)) {
                for (String[] r : lectures(s, id)) {
                    held++;
                    if (!r[5].equals("0")) came++;
                }
            }
            out.put(new JSONArray().put(new JSONObject().put("SEMESTER#", sem).put("SEMESTER_NAME", semester(s, sem).getString("name"))
                    .put("TLEC", str(held)).put("ATLEC", str(came))));
        }
        return new JSONObject().put("attendance", out);
    }

    // ---- subject material and feedback ----

    private JSONObject lessons(JSONObject s, String id) throws JSONException {
        takes(s, id);
        JSONArray rows = data.getJSONObject("lessons").optJSONArray(id), out = new JSONArray();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject l = new JSONObject(rows.getJSONObject(i).toString());
            String content = (String) l.remove("content");
            out.put(l.put("file_size", str(content.getBytes(StandardCharsets.UTF_8).length)).put("file", lessonUrl(l)));
        }
        return ok(new JSONObject().put("lessons", out));
    }

    private JSONObject quizzes(JSONObject s, String id) throws JSONException {
        takes(s, id);
        JSONArray rows = data.getJSONObject("quizzes").optJSONArray(id);
        return ok(new JSONObject().put("quizzes", rows == null ? new JSONArray() : rows));
    }

    private JSONObject assignments(JSONObject s, String id) throws JSONException {
        String sem = takes(s, id);
        JSONObject sub = subject(id);
        JSONArray rows = data.getJSONObject("assignments").optJSONArray(id), out = new JSONArray();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject a = new JSONObject(rows.getJSONObject(i).toString());
            out.put(a.put("serial_no", str(i + 1)).put("subject_name", sub.getString("name"))
                    .put("edusession_id", sub.getString("edusession_id")).put("degree_id", s.getString("degree_id"))
                    .put("semester_id", sub.getString("semester_id")).put("semester_no", sem).put("campus_id", s.getString("campus_id")));
        }
        return ok(new JSONObject().put("assignments", out));
    }

    private JSONObject downloadLesson(JSONObject s, String lessonId) throws JSONException {
        JSONObject lessons = data.getJSONObject("lessons");
        for (Iterator<String> it = lessons.keys(); it.hasNext(); ) {
            String id = it.next();
            JSONArray rows = lessons.getJSONArray(id);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString("id").equals(lessonId) && semOf(s, id) != null) {
                    return ok(new JSONObject().put("link", lessonUrl(rows.getJSONObject(i))));
                }
            }
        }
        throw new Refusal("404", "Lesson not found");
    }

    private JSONObject createFeedback(JSONObject s, Map<String, String> p) throws JSONException {
        if (!p.getOrDefault("rating", "").matches("[1-5]")) throw new Refusal("400", "Rating must be 1 to 5");
        if (!p.getOrDefault("type", "").matches("[1-4]")) throw new Refusal("400", "Unknown feedback type");
        need(p, "description");
        JSONObject f = new JSONObject();
        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("token") && !e.getKey().equals("user_token")) f.put(e.getKey(), e.getValue());
        feedback.add(f);
        return ok(new JSONObject()).put("feedback", "1");
    }

    private String lessonUrl(JSONObject l) throws JSONException { return url() + "/files/lessons/" + l.getString("id") + "/" + l.getString("file_name"); }

    // ---- outside /api/m ----

    private JSONObject upload(HttpExchange ex) throws Exception {
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            synchronized (this) {
                if (!ex.getRequestMethod().equals("POST")) throw new Refusal("400", "Use POST for this endpoint");
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                int b = type == null ? -1 : type.indexOf("boundary=");
                if (b < 0 || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) throw new Refusal("400", "Expected multipart/form-data");
                String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
                Map<String, String> fields = new LinkedHashMap<>();
                String[] file = multipart(body, boundary, fields);
                JSONObject s = session(fields.get("user_id"), fields.get("access_token"));
                if (file == null) throw new Refusal("400", "No file in the upload");
                String id = need(fields, "id");
                if (!hasAssignment(s, id)) throw new Refusal("400", "Unknown assignment");
                JSONObject u = new JSONObject();
                for (Map.Entry<String, String> e : fields.entrySet()) if (!e.getKey().equals("access_token")) u.put(e.getKey(), e.getValue());
                uploads.add(u.put("file_name", file[0]).put("size", file[1]).put("studentID", s.getString("studentID")));
                return envelope("200", "success", "Assignment submitted", new JSONObject());
            }
        } catch (Refusal r) {
            return envelope(r.code, "error", r.getMessage(), new JSONObject());
        }
    }

    /** Fills the text fields; returns {file name, size} of the (first) file part, or null. */
    private static String[] multipart(byte[] body, String boundary, Map<String, String> fields) throws JSONException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String[] file = null;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the delimiter
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            if (filename != null) {
                if (file == null) file = new String[] {filename, str(content.length)};
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return file;
    }

    private static String headerParam(String head, String key) throws JSONException {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) throws JSONException {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The photo file named in the record of the student <studentID>.jpg, or null. */
    private synchronized byte[] photo(String name) throws Exception {
        photos.add(name);
        JSONObject s = name.endsWith(".jpg") ? find("studentID", name.substring(0, name.length() - 4)) : null;
        if (s == null || !s.has("photo")) return null;
        try (InputStream in = CampusServer.class.getResourceAsStream("/campus/" + s.getString("photo"))) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private synchronized byte[] file(String path) throws JSONException {
        if (path.equals("sample.pdf")) return samplePdf();
        String[] part = path.split("/");
        if (part.length != 3 || !part[0].equals("lessons")) return null;
        JSONObject lessons = data.getJSONObject("lessons");
        for (Iterator<String> it = lessons.keys(); it.hasNext(); ) {
            JSONArray rows = lessons.getJSONArray(it.next());
            for (int i = 0; i < rows.length(); i++) {
                JSONObject l = rows.getJSONObject(i);
                if (l.getString("id").equals(part[1]) && l.getString("file_name").equals(part[2])) {
                    return l.getString("content").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** A one-page PDF with its cross-reference table computed. */
    private static byte[] samplePdf() throws JSONException {
        String stream = "BT /F1 18 Tf 72 720 Td (Sample lesson file) Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- data helpers ----

    private JSONObject subject(String id) throws JSONException { return data.getJSONObject("subjects").getJSONObject(id); }

    private static JSONObject semester(JSONObject s, String sem) throws JSONException { return s.getJSONObject("semesters").getJSONObject(sem); }

    private static List<String> subjectIds(JSONObject s, String sem) throws JSONException {
        List<String> ids = new ArrayList<>();
        JSONObject e = s.getJSONObject("semesters").optJSONObject(sem);
        JSONArray a = e == null ? null : e.getJSONArray("subjects");
        for (int i = 0; a != null && i < a.length(); i++) ids.add(a.getString(i));
        return ids;
    }

    /** The semester number in which the student takes the subject, or null. */
    private static String semOf(JSONObject s, String id) throws JSONException {
        JSONObject sems = s.getJSONObject("semesters");
        for (Iterator<String> it = sems.keys(); it.hasNext(); ) {
            String sem = it.next();
            if (subjectIds(s, sem).contains(id)) return sem;
        }
        return null;
    }

    private static String takes(JSONObject s, String id) throws JSONException {
        String sem = id == null ? null : semOf(s, id);
        if (sem == null) throw new Refusal("404", "Subject not found");
        return sem;
    }

    private boolean hasAssignment(JSONObject s, String assignmentId) throws JSONException {
        JSONObject all = data.getJSONObject("assignments");
        for (Iterator<String> it = all.keys(); it.hasNext(); ) {
            String sid = it.next();
            JSONArray rows = all.getJSONArray(sid);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString("id").equals(assignmentId) && semOf(s, sid) != null) return true;
            }
        }
        return false;
    }

    private String teacherName(String subjectId) throws JSONException {
        JSONObject t = data.getJSONObject("teachers").optJSONObject(subject(subjectId).getString("teacher"));
        return t == null ? "N/A" : t.getString("NAME");
    }

    /** Lecture records {date, semester#, lecture#, type, teacher, AT_ID}: lecture i of a type is held start + 7i days (+2 for P). */
    private List<String[]> lectures(JSONObject s, String id) throws JSONException {
        List<String[]> rows = new ArrayList<>();
        JSONObject a = s.getJSONObject("attendance").optJSONObject(id);
        String sem = semOf(s, id);
        if (a == null || sem == null) return rows;
        LocalDate start = LocalDate.parse(semester(s, sem).getString("start"));
        int n = 0;
        for (String type : new String[] {"T", "P"}) {
            String marks = a.optString(type, "");
            for (int i = 0; i < marks.length(); i++) {
                boolean present = marks.charAt(i) == '1';
                rows.add(new String[] {start.plusDays(7L * i + (type.equals("P") ? 2 : 0)).toString(), sem, str(i + 1), type,
                    teacherName(id), present ? id + String.format("%03d", ++n) : "0"});
            }
        }
        return rows;
    }

    private int maxTotal(boolean prac) throws JSONException {
        JSONObject max = data.getJSONObject("marksMax");
        return num(max.getString("mid")) + num(max.getString("final")) + num(max.getString("assignment"))
                + (prac ? num(max.getString("practical")) : 0);
    }

    /** Marks [mid, final, practical|null, assignment] of a subject; percentage rounded, grade and points from the scale. */
    private Mark mark(JSONObject s, String id) throws JSONException {
        JSONArray a = s.getJSONObject("marks").optJSONArray(id);
        if (a == null) return null;
        Mark m = new Mark();
        m.mid = num(a.getString(0));
        m.fin = num(a.getString(1));
        m.prac = a.isNull(2) ? null : num(a.getString(2));
        m.asg = num(a.getString(3));
        m.got = m.mid + m.fin + m.asg + (m.prac == null ? 0 : m.prac);
        m.total = maxTotal(num(subject(id).getString("chp")) > 0);
        m.perc = (int) Math.round(m.got * 100.0 / m.total);
        JSONArray scale = data.getJSONArray("gradingScale");
        for (int i = 0; i < scale.length(); i++) {
            String[] range = scale.getJSONObject(i).getString("RNG").split("-");
            if (m.perc >= num(range[0]) && m.perc <= num(range[1])) {
                m.grade = scale.getJSONObject(i).getString("GRADE");
                m.points = Double.parseDouble(scale.getJSONObject(i).getString("MX"));
                break;
            }
        }
        return m;
    }

    private static String str(Object o) throws JSONException { return String.valueOf(o); }

    private static int num(String s) throws JSONException { return s == null || s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim()); }

    private static String fmt(double d) throws JSONException { return String.format(Locale.ROOT, "%.2f", d); }
}
