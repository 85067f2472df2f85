package app.util;

import java.util.concurrent.FutureTask;

import ordering.Priorities;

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
        PriorityFutureTask priorityFutureTask = (PriorityFutureTask) obj;
        PriorityRunnable runnable = this.task;
        int i = runnable.priority;
        PriorityRunnable otherRunnable = priorityFutureTask.task;
        int i2 = otherRunnable.priority;
        // Same priority: earlier sequence first; otherwise higher priority first
        if (i == i2) {
            return runnable.sequence - otherRunnable.sequence;
        }
        // Negative when the other task has the lower rank, so this task sorts first.
        return Priorities.rank(i2) - Priorities.rank(i);
    }
}
