package app.text;

/**
 * Thrown by TextLayoutBuilder when the layout could not be built.
 */
public final class DefaultDialogHost extends Exception {
    public DefaultDialogHost(Throwable cause) {
        super(cause);
    }
}
