/*
 * A holder of six views and an int variant supplied by the caller. It performs no lookups, so each
 * field is whatever was passed, null included.
 */
package bindings;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

/**
 * View binding of activity_assignment (variant 1): the card, the two buttons, the area that opens
 * the file picker and the message box.
 */
public final class AssignmentBinding {
    public final RelativeLayout root;
    public final CardView cardLayout;
    public final Button fileChoose;
    public final Button fileUpload;
    public final RelativeLayout layout;
    public final EditText messageBox;
    public final int variant;

    /**
     * fileChoose and fileUpload are both Buttons in adjacent positions, so swapping them still
     * compiles and silently exchanges their roles.
     */
    public AssignmentBinding(RelativeLayout root, CardView cardLayout, Button fileChoose, Button fileUpload,
            RelativeLayout layout, EditText messageBox, int variant) {
        this.root = root;
        this.cardLayout = cardLayout;
        this.fileChoose = fileChoose;
        this.fileUpload = fileUpload;
        this.layout = layout;
        this.messageBox = messageBox;
        this.variant = variant;
    }
}
