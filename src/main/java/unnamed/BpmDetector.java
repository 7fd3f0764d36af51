/*
 * Reads a raw PCM file fully into memory, mixes its interleaved 16-bit two-channel frames down to
 * mono floats between -1 and 1, and hands them to MiniBpm, returning the estimate truncated to an
 * int. Any exception or out-of-memory error yields a fixed 110.
 */
package unnamed;

import com.breakfastquay.minibpm.MiniBpm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;

public final class BpmDetector {
  public static int estimateBpm(String convertedRecordingPath) {
    double result;
    // The stream is closed when the try ends, on success and on failure alike.
    try (FileInputStream fis = new FileInputStream(new File(convertedRecordingPath))) {
      byte[] pcm;

      ByteArrayOutputStream baos = new ByteArrayOutputStream(fis.available());

      byte[] buffer = new byte[1024];
      int length;
      while ((length = fis.read(buffer)) >= 0) {
        baos.write(buffer, 0, length);
      }

      pcm = baos.toByteArray();

      // Each frame is two 2-byte channel values, so 4 bytes make one mono sample; 4410 bytes give
      // 1102 samples and the 2 leftover bytes are ignored.
      final int numberOfMonoSamples = pcm.length / 4;
      float[] samples = new float[numberOfMonoSamples];

      final ByteBuffer bb = ByteBuffer.wrap(pcm).order(null);
      for (int i = 0; i < numberOfMonoSamples; i++) {
        for (int numOfChannels = 0; numOfChannels < 2; numOfChannels++) {
          final short shortVal = bb.getShort();
          // Each channel is scaled and halved, so the sum is their average: 16384 and 0 give 0.25.
          samples[i] += (shortVal / 32768f) / 2f;
        }
      }

      final MiniBpm miniBpm = new MiniBpm();
      result = miniBpm.estimateTempoOfSamples(samples, 0, numberOfMonoSamples);

      miniBpm.dispose();
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return 110;
    } catch (Exception e) {
      e.printStackTrace();
      return 110;
    }
    return (int) result;
  }
}
