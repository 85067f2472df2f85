/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor. execute queues
 * each task inside a kind-0 TaskRunnable, and that wrapper calls scheduleNext when its task ends,
 * which starts the next queued task. tasks and active are shared under lock.
 */
package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque tasks = new ArrayDeque();
    public Runnable active;
    public final Object lock = new Object();

    public SerialExecutor(ThreadExecutor executorService) {
        this.executor = executorService;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            this.active = (Runnable) this.tasks.poll();
            Runnable runnable = this.active;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new TaskRunnable(this, 0, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
