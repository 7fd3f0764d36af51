package unnamed;

/**
 * One sample pad: its label, its asset path and its place in the pack.
 */
public final class SamperItem {
    public final String name;
    public final String path;
    public final int position;

    public SamperItem(String name, String path, int position) {
        this.name = name;
        this.path = path;
        this.position = position;
    }
}
