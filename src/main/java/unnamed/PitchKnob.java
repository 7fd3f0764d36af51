package unnamed;

import android.content.Context;

/**
 * A deck's pitch slider, -100 to 100, 0 for normal speed.
 */
public class PitchKnob extends ValueSlider
{
    public interface OnSeekBarChangeListener
    {
        void onProgressChanged(PitchKnob knob, double progress);
    }

    private OnSeekBarChangeListener listener;

    public PitchKnob(Context context)
    {
        super(context, null);
        setRange(-100, 100);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onUserChange(double progress)
    {
        if (listener != null)
        {
            listener.onProgressChanged(this, progress);
        }
    }
}
