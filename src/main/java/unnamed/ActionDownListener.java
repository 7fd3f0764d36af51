package unnamed;

/**
 * Told when the turntable disc is touched.
 */
public interface ActionDownListener {
    void onActionDown();
}
