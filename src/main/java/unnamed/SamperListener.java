package unnamed;

/**
 * Told which pad was tapped, by adapter position.
 */
public interface SamperListener {
    void playSample(int position);
}
