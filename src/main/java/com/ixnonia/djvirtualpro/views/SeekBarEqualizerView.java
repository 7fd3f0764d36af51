package com.ixnonia.djvirtualpro.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ValueSlider;

/**
 * Equalizer band slider, sliding up from -1500 to 1500 millibels, 0 flat.
 */
public class SeekBarEqualizerView extends ValueSlider<SeekBarEqualizerView>
{
    public SeekBarEqualizerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setRange(-1500, 1500);
        vertical = true;
    }
}
