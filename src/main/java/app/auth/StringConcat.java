package app.auth;

/**
 * Joins the pieces of a text built from several parts.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return JsonUtils.concat(first, second, third);
    }
}
