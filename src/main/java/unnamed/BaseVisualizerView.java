/*
 * Feeds its subclasses the latest audio waveform. setPlayer attaches a platform Visualizer to an
 * audio session, and each waveform capture replaces bytes and calls invalidate, so the next draw
 * uses the newest capture. The shared paint's colour is set through setColor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base for the audio visualizers: captures an audio session's waveform into bytes and redraws;
 * subclasses draw it with paint.
 */
public abstract class BaseVisualizerView extends View
{
    /**
     * Stays null until the first capture arrives, so drawing code must allow for null.
     */
    protected byte[] bytes;
    protected final Paint paint = new Paint();
    private Visualizer visualizer;

    public BaseVisualizerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // init runs inside this constructor, before the subclass's own field initializers run, so
        // those initializers can overwrite values set in init.
        init();
    }

    public abstract void init();

    public void setColor(int color)
    {
        paint.setColor(color);
    }

    public void setPlayer(int audioSessionId)
    {
        // Releasing the previous Visualizer keeps only one capture running when the session
        // changes.
        if (visualizer != null)
        {
            visualizer.release();
        }
        visualizer = new Visualizer(audioSessionId);
        // 1024 is the platform's largest capture size (Visualizer.getCaptureSizeRange()[1]).
        visualizer.setCaptureSize(1024);
        // Waveform capture is on and FFT capture is off, so only onWaveFormDataCapture ever
        // receives data.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener()
        {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate)
            {
                bytes = waveform;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate)
            {
            }
        }, Visualizer.getMaxCaptureRate(), true, false);
        visualizer.setEnabled(true);
    }
}
