package android.support.v4.media;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the sign-in form (layout login): the user name and password inputs with their
 * layouts, the login and forgot-password buttons.
 */
public final class ViewGroupBinding {
    public final RelativeLayout root;
    public final Button firstButton;
    public final TextInputLayout firstInputLayout;
    public final Button secondButton;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondInputLayout;
    public final LinearLayout formLayout;

    public ViewGroupBinding(RelativeLayout root, Button firstButton, TextInputLayout firstInputLayout, Button secondButton,
            TextInputEditText firstInput, TextInputEditText secondInput, TextInputLayout secondInputLayout,
            LinearLayout formLayout, int variant) {
        this.root = root;
        this.firstButton = firstButton;
        this.firstInputLayout = firstInputLayout;
        this.secondButton = secondButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.formLayout = formLayout;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
