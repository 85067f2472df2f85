package app.fragment.strict;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Shared single instance holding an empty set of ignored keys and an empty LinkedHashMap, which
 * keeps its entries in insertion order.
 */
public final class FragmentStrictPolicy {
    public static final FragmentStrictPolicy instance = new FragmentStrictPolicy();
    public final Set ignoredKeys;
    public final LinkedHashMap cache;

    public FragmentStrictPolicy() {
        Set ignoredKeys = kotlin.collections.SetsKt.emptySet();
        this.ignoredKeys = ignoredKeys;
        this.cache = new LinkedHashMap();
    }
}
