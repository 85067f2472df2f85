/*
 * Holds the views of the forgot-password form as given by the caller; the constructor performs no
 * lookups or checks.
 */
package bindings;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the forgot-password form (layout activity_forget_password):
 * the e-mail input, the send button (submit) and the already-have-a-code button (resend).
 */
public final class ForgetPasswordBinding {
    public final RelativeLayout root;
    public final Button submit;
    public final TextInputLayout emailFpLayout;
    public final Button resend;
    public final TextInputEditText fpEmail;
    public final RelativeLayout passwordFormLayout;
    public final TextView passwordTitleText;
    public final TextView forgetHintText;

    /**
     * submit and resend are both Buttons, as are passwordTitleText and forgetHintText both
     * TextViews, so passing either pair in the wrong order compiles without error and binds each
     * name to the other view.
     */
    public ForgetPasswordBinding(RelativeLayout root, Button submit, TextInputLayout emailFpLayout, Button resend,
            TextInputEditText fpEmail, RelativeLayout passwordFormLayout, TextView passwordTitleText, TextView forgetHintText) {
        this.root = root;
        this.submit = submit;
        this.emailFpLayout = emailFpLayout;
        this.resend = resend;
        this.fpEmail = fpEmail;
        this.passwordFormLayout = passwordFormLayout;
        this.passwordTitleText = passwordTitleText;
        this.forgetHintText = forgetHintText;
    }
}
