package unnamed;

/**
 * Told the position, in milliseconds, to seek to when the turntable disc is released.
 */
public interface ActionUpListener {
    void onActionUp(long position);
}
