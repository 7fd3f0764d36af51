/*
 * Draws samples, a byte array of packed 5-bit values, as thin rectangles centred on the vertical
 * midline. onDraw needs the size cached by onLayout, and it stretches or thins the sample sequence
 * to fit the bars that fit the width.
 */
package com.ixnonia.djvirtualpro.views.waveforms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class WaveFormView extends View
{
	private Paint unplayedPaint = new Paint();
	private Paint playedPaint = new Paint();
	public byte[] samples = null;
	private int measuredWidth;
	private int measuredHeight;

	public void setColorWaveForm(int color)
	{
		unplayedPaint.setStrokeWidth(1f);
		unplayedPaint.setAntiAlias(true);
		unplayedPaint.setColor(color);

		playedPaint.setStrokeWidth(1f);
		playedPaint.setAntiAlias(true);
		playedPaint.setColor(color);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
	}

	private float progressX;

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (samples == null)
		{
			return;
		}

		if (measuredWidth == 0) {
			return;
		}

		// Bar width is 0.2 dp rounded up, which is 1 px on densities up to 5.
		int width = (int)Math.ceil(0.2f * getContext().getResources().getDisplayMetrics().density);
		float barCount = measuredWidth / width;
		if (barCount <= 0.1f) {
			return;
		}
		int count = samples.length * 8 / 5;
		float samplesPerBar = count / barCount;

		int baselineY = measuredHeight / 2;

		int x = 0;
		int nextBlock = 0;
		float scaledSampleStepCount = 0;
		for (int i = 0; i < count; i++) {
			if (i == nextBlock) {
				int v = 0;
				int val = 0;
				int currentNextBlock = nextBlock;
				// Steps the running position by samplesPerBar until its integer part passes this
				// sample, with val counting the bars. Example: 0.4 goes 0.4, 0.8, 1.2, so sample 0
				// draws 3 bars; steps above 1 skip samples.
				while (nextBlock == currentNextBlock) {
					scaledSampleStepCount += samplesPerBar;
					currentNextBlock = (int) scaledSampleStepCount;
					val++;
				}
				// each sample is packed into 5 bits
				int pos = i * 5;
				int byteIndex = pos / 8;
				int bitIndex = pos - byteIndex * 8;

				int rightBits = 8 - bitIndex;
				int leftBits = 5 - rightBits;

				// Takes up to 5 bits from bitIndex upward and appends the next byte's low leftBits
				// below them. Example: i = 3 is bit 7 of byte 1 plus 4 bits of byte 2.
				int mask = ((2 << (Math.min(5, rightBits) - 1)) - 1);
				v = (samples[byteIndex] >> bitIndex) & mask;
				if (leftBits > 0) {
					mask = (2 << (leftBits - 1)) - 1;
					v = (v << leftBits) | (samples[byteIndex + 1] & mask);
				}

				for (int b = 0; b < val; b++) {
					int start = width * x;
					// Values of 0 or less become 1, larger ones are divided by their integer tenth
					// (25 gives 12.5), and the bar is that many dp tall.
					float level = v <= 0 ? 1f : (v <= 10 ? v : (float) v / (v / 10));
					int viewHeight = level == 0f ? 0 : (int) Math.ceil(getContext().getResources().getDisplayMetrics().density * level);

					float top = baselineY - viewHeight / 2;
					float bottom = viewHeight / 2 + baselineY;
					if (start < progressX && (start + width) < progressX) {
						canvas.drawRect(start, top, start + width, bottom, playedPaint);
					} else {
						canvas.drawRect(start, top, start + width, bottom, unplayedPaint);
						if (start < progressX) {
							canvas.drawRect(start, top, start + width, bottom, playedPaint);
						}
					}
					x++;
				}
				nextBlock = currentNextBlock;
			}
		}
	}

	public WaveFormView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}
}
