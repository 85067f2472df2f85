package app.fragment.strict;

import androidx.fragment.app.Fragment;

/**
 * Base for these exceptions; it keeps the fragment that caused the error.
 */
public abstract class FragmentStateException extends RuntimeException {
    public final Fragment fragment;

    public FragmentStateException(Fragment fragment, String msg) {
        super(msg);
        this.fragment = fragment;
    }
}
