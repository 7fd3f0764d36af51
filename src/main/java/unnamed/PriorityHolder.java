package unnamed;

/**
 * Holds the thread priority that its tasks run at (a Process.THREAD_PRIORITY_* value).
 */
final class PriorityHolder {
    int priority;

    static int getPriority(PriorityHolder holder) {
        return holder.priority;
    }
}
