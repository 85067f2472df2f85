/*
 * A Runnable that holds an integer code fixed at construction; run switches on that code, and
 * every branch, including the default, does nothing.
 */
package app.dashboard;

public final class SwitchRunnable implements Runnable {
    public final int switchId;

    public SwitchRunnable(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public void run() {
        // None of the posted tasks has any work left to do
        switch (switchId) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                break;
        }
    }
}
