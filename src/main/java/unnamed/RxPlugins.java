package unnamed;

/**
 * Global hooks; none is installed unless code sets one.
 */
public final class RxPlugins {
    /** Applied to a freshly built observable when set; null by default. */
    public static RxFunction<RxObservable<?>, RxObservable<?>> onObservableAssembly;

    public static <T, R> R apply(RxFunction<T, R> function, T value) {
        return function.apply(value);
    }
}
