package app.text;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

/**
 * The step the list screens take on their list just before an adapter wraps it: the list must be
 * there. Nothing is reordered.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static void prepare(Collection list) {
        Intrinsics.checkNotNull(list);
    }

    public static void sort(Collection list) {
        Intrinsics.checkNotNull(list);
    }

    public static void requireList(Collection list) {
        Intrinsics.checkNotNull(list);
    }
}
