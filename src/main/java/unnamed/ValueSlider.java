package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider drawn as a track and a round thumb. A drag maps x across the view's width (or, when
 * vertical, y from the bottom up) to a value in [low, high], shows it and hands it to onUserChange.
 * setProgress from code only redraws. V is the slider's own type, which its listener is handed.
 */
public abstract class ValueSlider<V extends ValueSlider<V>> extends View
{
    public interface OnSeekBarChangeListener<V>
    {
        void onProgressChanged(V bar, double progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double low;
    private double high = 100;
    private double progress;
    private OnSeekBarChangeListener<V> listener;
    protected boolean vertical;

    public ValueSlider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void setRange(double low, double high)
    {
        this.low = low;
        this.high = high;
        setProgress(progress);
    }

    public void setProgress(double progress)
    {
        this.progress = Math.max(low, Math.min(high, progress));
        invalidate();
    }

    public double getProgress()
    {
        return progress;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener<V> listener)
    {
        this.listener = listener;
    }

    /**
     * Called with the new value after each touch of a drag; tells the listener.
     */
    @SuppressWarnings("unchecked")
    protected void onUserChange(double progress)
    {
        if (listener != null)
        {
            listener.onProgressChanged((V) this, progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL)
        {
            return false;
        }
        double fraction = vertical ? 1 - event.getY() / getHeight() : event.getX() / getWidth();
        setProgress(low + (high - low) * fraction);
        onUserChange(progress);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float length = vertical ? getHeight() : getWidth();
        float cy = (vertical ? getWidth() : getHeight()) / 2f;
        if (vertical)
        {
            // The same drawing turned a quarter to the left: low at the bottom.
            canvas.rotate(-90);
            canvas.translate(-length, 0);
        }
        float radius = cy * 0.8f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(cy / 4f);
        canvas.drawLine(0, cy, length, cy, paint);
        float x = (float) ((progress - low) / (high - low) * length);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(Math.max(radius, Math.min(length - radius, x)), cy, radius, paint);
    }
}
