/*
 * Runs a task at the thread priority its PriorityHolder supplies.
 */
package unnamed;

import android.os.Process;

final class PriorityRunnable implements Runnable {
    final PriorityHolder owner;
    final Runnable task;

    PriorityRunnable(PriorityHolder owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A failure to set priority is swallowed so the task still runs.
        try {
            Process.setThreadPriority(PriorityHolder.getPriority(this.owner));
        } catch (Throwable th) {
        }
        this.task.run();
    }
}
