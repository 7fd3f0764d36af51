package unnamed;

/**
 * A source of items that sends them synchronously, on the calling thread, to each observer that
 * subscribes.
 */
public abstract class RxObservable<T> {
    public abstract void subscribe(RxObserver<? super T> observer);

    /** Gives the source as an observable; every source here already is one. */
    public static <T> RxObservable<T> wrap(RxObservable<T> source) {
        return source;
    }
}
