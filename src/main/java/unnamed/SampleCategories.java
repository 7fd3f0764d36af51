/*
 * Display names of the fourteen sample categories, in the order SampleLibrary declares its name
 * and path arrays.
 */
package unnamed;

public final class SampleCategories {
  public static final String[] categoryNames = {"Dance Floor", "Drum Loop 1", "Drum Loop 2", "Dubstep",
      "Dubstep Drums", "Essentials", "Fx Shots", "Hip Hop Drums", "House Drums", "Party Sounds",
      "Scratch", "Space", "Synths", "Vocals" };
}
