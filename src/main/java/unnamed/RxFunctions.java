package unnamed;

/**
 * Ready-made callbacks.
 */
public final class RxFunctions {
    /** A consumer that ignores what it gets. */
    public static <T> RxConsumer<T> emptyConsumer() {
        return item -> { };
    }
}
