package unnamed;

/**
 * A callback that takes one value and may fail.
 */
public interface RxConsumer<T> {
    void accept(T value) throws Exception;
}
