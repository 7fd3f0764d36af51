package unnamed;

/**
 * Told the target position, in milliseconds, while the turntable disc is dragged: forward for a
 * clockwise drag, back for an anticlockwise one.
 */
public interface PlaybackListener {
    void onPositionUpdate(long position);

    void onPositionSeek(long position);
}
