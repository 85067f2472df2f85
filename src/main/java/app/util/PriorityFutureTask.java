package app.util;

import java.util.concurrent.FutureTask;

/**
 * Wraps a PriorityRunnable so that a queue can order tasks by comparing the wrappers.
 */
public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final PriorityRunnable task;

    public PriorityFutureTask(PriorityRunnable runnable) {
        super(runnable, null);
        this.task = runnable;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Only comparable with another PriorityFutureTask; any other type throws
        // ClassCastException.
        PriorityFutureTask other = (PriorityFutureTask) obj;
        PriorityRunnable runnable = this.task;
        int priority = runnable.priority;
        PriorityRunnable otherRunnable = other.task;
        int otherPriority = otherRunnable.priority;
        // Same priority: earlier sequence first; otherwise higher priority first
        if (priority == otherPriority) {
            return runnable.sequence - otherRunnable.sequence;
        }
        // Negative when the other task has the lower priority, so this task sorts first.
        return otherPriority - priority;
    }
}
