package unnamed;

/**
 * A callback without arguments that may fail.
 */
public interface RxAction {
    void run() throws Exception;
}
