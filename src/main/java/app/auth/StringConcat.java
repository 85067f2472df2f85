package app.auth;

/**
 * String joins the listeners build their labels with.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
