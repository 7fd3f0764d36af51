package com.ixnonia.djvirtualpro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The left deck's position bar: a plain SeekBar.
 */
public class SeekBarMusic extends SeekBar
{
    public SeekBarMusic(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
