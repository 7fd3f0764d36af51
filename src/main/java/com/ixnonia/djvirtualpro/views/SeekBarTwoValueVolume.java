package com.ixnonia.djvirtualpro.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ValueSlider;

/**
 * The crossfader: -100 (right deck only) to 100 (left deck only), 0 in the middle.
 */
public class SeekBarTwoValueVolume extends ValueSlider<SeekBarTwoValueVolume>
{
    public SeekBarTwoValueVolume(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setRange(-100, 100);
    }
}
