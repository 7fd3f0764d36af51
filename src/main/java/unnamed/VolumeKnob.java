package unnamed;

import android.content.Context;

/**
 * A deck's volume slider from 0 to absoluteMax (100), starting at 100. The value set from code is
 * capped at max; refresh() applies the public fields.
 */
public class VolumeKnob extends ValueSlider<VolumeKnob>
{
    public interface OnSeekbarChangeListener
    {
        void onValueChanged(Number value);
    }

    public float absoluteMax = 100f;
    public float max = 100f;
    public float value = 100f;
    private OnSeekbarChangeListener listener;

    public VolumeKnob(Context context)
    {
        super(context, null);
        refresh();
    }

    public void refresh()
    {
        setRange(0, absoluteMax);
        setProgress(Math.min(value, max));
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onUserChange(double progress)
    {
        value = (float) progress;
        if (listener != null)
        {
            listener.onValueChanged(value);
        }
    }
}
