/*
 * Draws the base class's bytes as vertical bars across the view width, with the number of bars set
 * by a clamped density.
 */
package com.ixnonia.djvirtualpro.views.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import unnamed.BaseVisualizerView;

public class BarVisualizerView extends BaseVisualizerView
{

/**
 * Be sure to call the super class constructors
 */
public BarVisualizerView(Context context, @Nullable AttributeSet attrs)
{
	super(context, attrs);
}

private int     barSpacing;
private float   density = 50f;

@Override
public final void init()
{
	density = 50f;
	barSpacing = 4;
	paint.setStyle(Paint.Style.FILL);
}

/**
 * Clamps to 10..256, except that exactly 1 is kept, because the last check tests the argument
 * rather than the field.
 */
public void setDensity(float density)
{
	this.density = density;
	if (density > 256f)
	{
		this.density = 256f;
	}
	else if (density < 10f)
	{
		this.density = 10f;
	}
	if (density == 1f)
	{
		this.density = 1f;
	}
}

@Override
protected void onDraw(Canvas canvas)
{
	if (bytes == null)
	{
		return;
	}
	else
	{

		float barWidth = getWidth() / density;
		// Bytes per bar: bar i reads bytes[ceil(i * div)], so with 1024 bytes and density 64, bar
		// 3 reads index 48.
		float div = bytes.length / density;
		paint.setStrokeWidth(barWidth - barSpacing);

		for (int i = 0; i < density; i++)
		{
			int idx = (int) Math.ceil(i * div);

			int barHeight = getHeight() + (byte) (Math.abs(bytes[idx]) + 128) * getHeight() / 128;
			float barX = i * barWidth + barWidth / 2f;
			canvas.drawLine(barX, getHeight(), barX, barHeight, paint);
		}
		super.onDraw(canvas);
	}
}
}
