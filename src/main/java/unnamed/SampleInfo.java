/*
 * Mutable holder for one sample's name, path, duration and album id.
 */
package unnamed;

public final class SampleInfo {
  public String name, path;
  public int duration, albumId;
}
