/*
 * Wraps the cause of a failed text layout build in a checked exception.
 */
package app.text;

/**
 * Thrown by TextLayoutBuilder when the layout could not be built.
 */
public final class LayoutBuildException extends Exception {
    public LayoutBuildException(Throwable cause) {
        super(cause);
    }
}
