/*
 * Holds two standalone helpers: one looks up an album's art path by album id in the external
 * MediaStore albums table, and the other reads a whole file into a byte array.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Albums;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public final class MediaUtils {
  public static String getAlbumArt(Context ctx, int albumId) {
    String[] mProjection = new String[]{Albums._ID, Albums.ALBUM_ART };
    String mSelection = Albums._ID + "=?";
    String[] mSelectionArgs = new String[]{String.valueOf(albumId)};

    final Cursor cursor = ctx.getContentResolver()
        .query(Albums.EXTERNAL_CONTENT_URI, mProjection, mSelection, mSelectionArgs, null);

    // Only the first matching row is read; with no match an empty string is returned, and the
    // cursor is closed on both paths.
    if (cursor.moveToFirst()) {
      int column_index = cursor.getColumnIndex(Albums.ALBUM_ART);
      String art = cursor.getString(column_index);
      cursor.close();
      return art;
    } else {
      cursor.close();
      return "";
    }
  }

  public static byte[] readFileBytes(File file) {
    // The array is sized from the file length; if opening or reading throws, the trace is printed
    // and the array is still returned, zero-filled where nothing was read.
    byte[] recordedSamples = new byte[(int) file.length()];
    BufferedInputStream inputStream;
    try {
      inputStream = new BufferedInputStream(new FileInputStream(file));
      inputStream.read(recordedSamples, 0, recordedSamples.length);
      inputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return recordedSamples;
  }
}
