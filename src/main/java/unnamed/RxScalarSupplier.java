package unnamed;

/**
 * An observable that sends its one item to each observer, then completes.
 */
public final class RxScalarSupplier<T> extends RxObservable<T> {
    final T item;

    public RxScalarSupplier(T item) {
        this.item = item;
    }

    @Override
    public void subscribe(RxObserver<? super T> observer) {
        observer.onSubscribe();
        observer.onNext(item);
        observer.onComplete();
    }
}
