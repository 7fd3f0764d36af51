package unnamed;

/**
 * An observer made of four callbacks; a failure in onSubscribe or onNext goes to onError.
 */
public final class RxLambdaObserver<T> implements RxObserver<T> {
    final RxConsumer<? super T> onNext;
    final RxConsumer<? super Throwable> onError;
    final RxAction onComplete;
    final RxConsumer<? super RxLambdaObserver<T>> onSubscribe;

    public RxLambdaObserver(RxConsumer<? super T> onNext, RxConsumer<? super Throwable> onError,
            RxAction onComplete, RxConsumer<? super RxLambdaObserver<T>> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe() {
        try {
            onSubscribe.accept(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onNext(T item) {
        try {
            onNext.accept(item);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            onError.accept(error);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onComplete() {
        try {
            onComplete.run();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
