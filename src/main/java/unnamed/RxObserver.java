package unnamed;

/**
 * Receives what an {@link RxObservable} sends: the start, any number of items, then an error or
 * the completion.
 */
public interface RxObserver<T> {
    void onSubscribe();

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
