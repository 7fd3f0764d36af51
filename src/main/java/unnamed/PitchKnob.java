package unnamed;

import android.content.Context;

/**
 * A deck's pitch slider, -100 to 100, 0 for normal speed.
 */
public class PitchKnob extends ValueSlider<PitchKnob>
{
    public PitchKnob(Context context)
    {
        super(context, null);
        setRange(-100, 100);
    }
}
