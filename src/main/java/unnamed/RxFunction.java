package unnamed;

/**
 * A function from one value to another.
 */
public interface RxFunction<T, R> {
    R apply(T value);
}
