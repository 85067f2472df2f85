/*
 * Holds the change-password form's views as final public fields, passed in already found: three
 * password inputs with their TextInputLayouts and a submit button. No lookups, listeners or checks
 * happen here.
 */
package forms;

import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the change-password form (layout activity_change_password).
 */
public final class ChangePasswordBinding {
    public final RelativeLayout root;
    public final TextInputLayout CPPasswordLayout;
    public final Button submitButton;
    public final TextInputEditText changepasswordLastPassword;
    public final TextInputEditText cpCpassword;
    public final TextInputLayout cpCpasswordLayout;
    public final TextInputEditText cpPassword;
    public final TextInputLayout lastPassLayout;

    /**
     * Arguments map by position. Inputs and layouts are interleaved rather than paired, so each
     * must go in its own slot, and nothing ties an input to its layout.
     */
    public ChangePasswordBinding(RelativeLayout root, TextInputLayout CPPasswordLayout, Button submitButton,
            TextInputEditText changepasswordLastPassword, TextInputEditText cpCpassword, TextInputLayout cpCpasswordLayout,
            TextInputEditText cpPassword, TextInputLayout lastPassLayout) {
        this.root = root;
        this.CPPasswordLayout = CPPasswordLayout;
        this.submitButton = submitButton;
        this.changepasswordLastPassword = changepasswordLastPassword;
        this.cpCpassword = cpCpassword;
        this.cpCpasswordLayout = cpCpasswordLayout;
        this.cpPassword = cpPassword;
        this.lastPassLayout = lastPassLayout;
    }
}
