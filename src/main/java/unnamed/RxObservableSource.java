package unnamed;

/**
 * Turns an upstream observable into a new one built on it.
 */
public interface RxObservableSource<U, D> {
    RxObservable<D> apply(RxObservable<U> upstream);
}
