/*
 * Holds the built-in sample sets as fourteen pairs of parallel arrays, one pair per category in
 * SampleCategories order. The names array holds display labels, and the paths array holds, at the
 * same index, the matching Ogg file under a relative Sounds folder. Every array has four entries,
 * so a label and its path stay aligned only while both arrays are edited together.
 */
package unnamed;

public final class SampleLibrary {
  /**
   * Labels need not match file names: "Let's Go" and "Oh Yeah" play files whose names end in
   * "Girl".
   */
  public static final String[] danceFloorNames =
      {"Hard Stab", "Hey", "Let's Go", "Oh Yeah"};
  public static final String[] danceFloorPaths =
      {"Sounds/Dancefloor/Hard Stab.ogg",
          "Sounds/Dancefloor/Hey.ogg",
          "Sounds/Dancefloor/Let's Go Girl.ogg",
          "Sounds/Dancefloor/Oh Yeah Girl.ogg"};

  /**
   * Drum Loop 1 files sit in "Drum Loops" and Drum Loop 2 files in "Drum Loops 2", so the two
   * categories share no folder.
   */
  public static final String[] drumLoop1Names = {"House", "Ride", "Tribal", "Walk"};
  public static final String[] drumLoop1Paths =
      {"Sounds/Drum Loops/House.ogg", "Sounds/Drum Loops/Ride.ogg",
          "Sounds/Drum Loops/Tribal.ogg", "Sounds/Drum Loops/Walk.ogg"};

  public static final String[] drumLoop2Names = {"DrBass", "Jungle", "Urban", "Vibes"};
  public static final String[] drumLoop2Paths =
      {"Sounds/Drum Loops 2/DrBass.ogg", "Sounds/Drum Loops 2/Jungle.ogg",
          "Sounds/Drum Loops 2/Urban.ogg", "Sounds/Drum Loops 2/Vibes.ogg"};

  public static final String[] dubstepNames =
      {"Dirty Wub", "Drop", "Dub Siren", "Filth Wobble"};
  public static final String[] dubstepPaths =
      {"Sounds/Dubstep/Dirty Wub.ogg", "Sounds/Dubstep/Drop.ogg",
          "Sounds/Dubstep/Dub Siren.ogg", "Sounds/Dubstep/Filth Wobble.ogg"};

  public static final String[] dubstepDrumsNames =
      {"Heart Kick", "Heavy Bass", "Heavy Kick", "Heavy Snare"};
  public static final String[] dubstepDrumsPaths =
      {"Sounds/Dubstep Drums/Heart Kick.ogg", "Sounds/Dubstep Drums/Heavy Bass.ogg",
          "Sounds/Dubstep Drums/Heavy Kick.ogg", "Sounds/Dubstep Drums/Heavy Snare.ogg"};

  public static final String[] essentialsNames =
      {"Gong", "Gunshot", "Horn", "Police Siren"};
  public static final String[] essentialsPaths =
      {"Sounds/Essentials/Gong.ogg", "Sounds/Essentials/Gunshot.ogg",
          "Sounds/Essentials/Horn.ogg", "Sounds/Essentials/Police Siren.ogg"};

  public static final String[] fxShotsNames =
      {"Impact 1", "Impact 2", "Rise 1", "Rise 2"};
  /**
   * These file names drop the space that the labels keep, as in "Impact 1" and Impact1.ogg.
   */
  public static final String[] fxShotsPaths =
      {"Sounds/FxShots/Impact1.ogg", "Sounds/FxShots/Impact2.ogg",
          "Sounds/FxShots/Rise1.ogg", "Sounds/FxShots/Rise2.ogg"};

  public static final String[] hipHopDrumsNames =
      {"Clap", "Clave", "Cowbell", "Hat"};
  /**
   * Each file name carries an 808 prefix that its label omits; the house drum files use 909 the
   * same way.
   */
  public static final String[] hipHopDrumsPaths =
      {"Sounds/Hip Hop Drums/808 Clap.ogg", "Sounds/Hip Hop Drums/808 Clave.ogg",
          "Sounds/Hip Hop Drums/808 Cowbell.ogg", "Sounds/Hip Hop Drums/808 Hat.ogg"};

  /**
   * The label "Clap" also appears under hip hop drums, so a label is unique only within its
   * category and the path tells the two apart.
   */
  public static final String[] houseDrumsNames =
      {"Clap", "Closed Hat", "Kick", "Open Hat"};
  public static final String[] houseDrumsPaths =
      {"Sounds/House Drums/909 Clap.ogg", "Sounds/House Drums/909 Closed Hat.ogg",
          "Sounds/House Drums/909 Kick.ogg", "Sounds/House Drums/909 Open Hat.ogg"};

  public static final String[] partySoundsNames =
      {"10, 9, 8,...", "Applause", "Big Ben", "Firework"};
  /**
   * The first file name ends in four dots before the extension, "10-9-8....ogg", so the path must
   * be copied exactly.
   */
  public static final String[] partySoundsPaths =
      {"Sounds/Party Sounds/10-9-8....ogg", "Sounds/Party Sounds/Applause.ogg",
          "Sounds/Party Sounds/Big Ben.ogg", "Sounds/Party Sounds/Firework.ogg"};

  public static final String[] scratchNames =
      {"Attack", "Baby Scratch", "Break", "Out"};
  public static final String[] scratchPaths =
      {"Sounds/Scratch/Attack.ogg", "Sounds/Scratch/Baby Scratch.ogg",
          "Sounds/Scratch/Break.ogg", "Sounds/Scratch/Out.ogg"};

  public static final String[] spaceNames =
      {"Game Over", "Laser Saber", "Mission Complete", "Terminus"};
  public static final String[] spacePaths =
      {"Sounds/Space/Game Over.ogg", "Sounds/Space/Laser Saber.ogg",
          "Sounds/Space/Mission Complete.ogg", "Sounds/Space/Terminus.ogg"};

  public static final String[] synthsNames =
      {"Acid", "Bell", "Laser", "Pluck"};
  public static final String[] synthsPaths =
      {"Sounds/Synths/Acid.ogg", "Sounds/Synths/Bell.ogg", "Sounds/Synths/Laser.ogg",
          "Sounds/Synths/Pluck.ogg"};

  public static final String[] vocalsNames =
      {"Ah Yeah", "Bust Dat Groove", "Crowd", "Wassup"};
  /**
   * These file names use lower case and longer wording than their labels, as "Wassup y'all.ogg"
   * for "Wassup", so paths cannot be built from labels.
   */
  public static final String[] vocalsPaths =
      {"Sounds/Vocals/Ah yeah.ogg", "Sounds/Vocals/Bust dat groove.ogg",
          "Sounds/Vocals/Crowd.ogg", "Sounds/Vocals/Wassup y'all.ogg"};

}
