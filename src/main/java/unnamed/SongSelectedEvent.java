package unnamed;

/**
 * Posted when a song is picked: the song and the deck side ("LEFT" or "RIGHT") it goes to.
 */
public final class SongSelectedEvent {
    public SampleInfo song;
    public String side;
}
