package ordering;

/**
 * Where a task priority ranks: the higher the rank, the sooner the task runs.
 */
public final class Priorities {
    private Priorities() {
    }

    public static int rank(int priority) {
        return priority;
    }
}
