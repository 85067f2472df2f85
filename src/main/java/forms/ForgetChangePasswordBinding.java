/*
 * Holds the reset-password form's views as final public fields, passed in already found: the code
 * input, two password inputs, three TextInputLayouts and a submit button. The class does no lookup
 * or validation.
 */
package forms;

import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the reset-password form (layout activity_forget_change_password): the code, the
 * new password (fpCpassword) and its confirmation (fpCpPassword).
 */
public final class ForgetChangePasswordBinding {
    public final RelativeLayout root;
    public final TextInputLayout FPCodeLayout;
    public final TextInputLayout FPCpasswordLayout;
    public final TextInputEditText FPLastCode;
    public final TextInputLayout FPPasswordLayout;
    public final Button submitButton;
    public final TextInputEditText fpCpPassword;
    public final TextInputEditText fpCpassword;

    /**
     * The confirmation input (fpCpPassword) comes before the new-password input (fpCpassword) in
     * the argument list. Both are TextInputEditTexts, so passing them the other way round compiles
     * but swaps the two fields.
     */
    public ForgetChangePasswordBinding(RelativeLayout root, TextInputLayout FPCodeLayout, TextInputLayout FPCpasswordLayout,
            TextInputEditText FPLastCode, TextInputLayout FPPasswordLayout, Button submitButton,
            TextInputEditText fpCpPassword, TextInputEditText fpCpassword) {
        this.root = root;
        this.FPCodeLayout = FPCodeLayout;
        this.FPCpasswordLayout = FPCpasswordLayout;
        this.FPLastCode = FPLastCode;
        this.FPPasswordLayout = FPPasswordLayout;
        this.submitButton = submitButton;
        this.fpCpPassword = fpCpPassword;
        this.fpCpassword = fpCpassword;
    }
}
