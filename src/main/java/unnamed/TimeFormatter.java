/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss from one hour up.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.TimeUnit;

@SuppressLint("DefaultLocale") public final class TimeFormatter {
  public static String formatDuration(int durationInMaillis) {
    long hours = TimeUnit.MILLISECONDS.toHours(durationInMaillis);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMaillis) - TimeUnit.HOURS.toMinutes(
        TimeUnit.MILLISECONDS.toHours(durationInMaillis));
    long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMaillis) - TimeUnit.MINUTES.toSeconds(
        TimeUnit.MILLISECONDS.toMinutes(durationInMaillis));
    String time;
    // Under an hour the whole minute count is printed, so 125000 ms gives "02:05"; 3723000 ms
    // takes the other branch and gives "01:02:03".
    if (hours <= 0) {
      time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationInMaillis),
          seconds);
    } else {
      time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
    return time;
  }
}
