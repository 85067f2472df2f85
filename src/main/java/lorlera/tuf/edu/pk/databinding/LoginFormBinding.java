/*
 * Holds the sign-in form's eight views in public final fields, each filled once by the constructor
 * from a view the caller has already found. Nothing here inflates the layout or looks up ids, so
 * every field is exactly the object passed in, null included. The entered text is read from the
 * two edit-text fields, and each sits beside its TextInputLayout field.
 */
package lorlera.tuf.edu.pk.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the sign-in form (layout login): the user name and password inputs with their
 * layouts, the login and forgot-password buttons.
 */
public final class LoginFormBinding {
    public final RelativeLayout root;
    public final Button loginButton;
    public final TextInputLayout usernameLayout;
    public final Button forgotPasswordButton;
    public final TextInputEditText usernameInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final LinearLayout formLayout;

    public LoginFormBinding(RelativeLayout root, Button loginButton, TextInputLayout usernameLayout, Button forgotPasswordButton,
            TextInputEditText usernameInput, TextInputEditText passwordInput, TextInputLayout passwordLayout,
            LinearLayout formLayout, int variant) {
        this.root = root;
        this.loginButton = loginButton;
        this.usernameLayout = usernameLayout;
        this.forgotPasswordButton = forgotPasswordButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.formLayout = formLayout;
    }

    /**
     * The only accessor; every other view is read straight from its public field.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
