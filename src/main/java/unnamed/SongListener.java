package unnamed;

/**
 * Told which row of the song list was tapped, by adapter position.
 */
public interface SongListener {
    void onSongSelected(int position);
}
