/*
 * Thread pool whose submit wraps each runnable in a PriorityFutureTask, so a work queue that
 * orders Comparable entries, such as a PriorityBlockingQueue, holds them by priority and then by
 * sequence. Runnables given to submit must be PriorityRunnable, or the cast throws
 * ClassCastException.
 */
package app.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPool extends ThreadPoolExecutor {
    /**
     * Core and maximum are set to the same count, giving a fixed-size pool.
     */
    public final void setPoolSize(int threadCount) {
        setCorePoolSize(threadCount);
        setMaximumPoolSize(threadCount);
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        PriorityFutureTask task = new PriorityFutureTask((PriorityRunnable) runnable);
        execute(task);
        return task;
    }

    public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
