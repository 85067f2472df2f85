/*
 * Callbacks that TextAppearanceState uses to read drawable state, push state changes and ask for
 * redraws.
 */
package app.text;

public interface StatefulTarget
{
    boolean onStateChange(int[] state);
    int[] getState();

    void invalidateText();
}
