/*
 * Shows a table background with a drag marker that follows the finger inside an inner layout, and
 * turns the marker's horizontal position into swipe percentages for a listener. The constructor
 * inflates the layout, loads both images with Glide and registers this view as the inner layout's
 * touch listener. onTouch centres the marker on press and moves and clamps it while dragging. It
 * reports throttled percents during the drag, and on release hides the marker and signals the end
 * of the swipe.
 */
package com.ixnonia.djvirtualpro.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixnonia.djvirtualpro.R;

public class TouchEffectView extends RelativeLayout implements View.OnTouchListener
{
    ImageView      backgroundImage;
    ImageView      dragEffectImage;
    RelativeLayout parentLayout;

    public TouchEffectView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_touch_effect, this);
        backgroundImage = (ImageView) findViewById(R.id.img_background);
        dragEffectImage = (ImageView) findViewById(R.id.img_drag_effect);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);

        Glide.with(this)
             .load(R.drawable.bg_table_effect)
             .into(backgroundImage);

        Glide.with(this)
             .load(R.drawable.img_drag_effect)
             .into(dragEffectImage);

        // Listening on the inner layout means getX and getY in onTouch are measured from that
        // layout's top-left corner.
        parentLayout.setOnTouchListener(this);
    }

    /**
     * Gap between the marker position and the raw screen touch at press time; adding it to later
     * raw coordinates moves the marker by the finger's travel.
     */
    private float offsetX, offsetY;

    private SwipeListener swipeListener;

    /**
     * Set at construction, so the first progress report waits until more than 50 ms have passed
     * since then.
     */
    private long lastProgressTime = System.currentTimeMillis();

    public void setSwipeListeners(SwipeListener swipeListener)
    {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        int parentWidth = parentLayout.getWidth();
        int parentHeight = parentLayout.getHeight();

        int dragImageWidth = dragEffectImage.getWidth();
        int dragImageHeight = dragEffectImage.getHeight();

        // Read before this event moves the marker, so the percent reflects its previous position.
        float dragImageLeftMargin = dragEffectImage.getX();

        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:

                dragEffectImage.setVisibility(View.VISIBLE);
                dragEffectImage.animate()
                        .x(motionEvent.getX() - (dragEffectImage.getWidth() / 2))
                        .y(motionEvent.getY() - (dragEffectImage.getHeight() / 2))
                        .setDuration(0)
                        .start();

                offsetX = dragEffectImage.getX() - motionEvent.getRawX();
                offsetY = dragEffectImage.getY() - motionEvent.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:

                // A marker pushed past the left edge has negative X; using 1 keeps the percent
                // just above zero.
                if (dragImageLeftMargin < 0)
                    dragImageLeftMargin = 1;

                // Divides by the largest X the clamps below allow, so the right edge reads 100.
                // Example: a 1000 px layout and a 200 px marker give 450 * 100 / 900 = 50.
                float percentLeftMargin = (dragImageLeftMargin * 100) / (parentWidth - (dragImageWidth / 2));
                long now = System.currentTimeMillis();
                // report progress at most every 50 ms
                if (swipeListener != null && now - lastProgressTime > 50)
                {
                    swipeListener.onSwipePercent(percentLeftMargin);
                    lastProgressTime = now;
                }
                dragEffectImage.setVisibility(View.VISIBLE);
                // Skipped when the marker exactly fills the layout, which leaves it where the
                // press put it.
                if ((dragImageWidth != parentWidth) || (dragImageHeight != parentHeight))
                {
                    dragEffectImage.animate()
                            .x(motionEvent.getRawX() + offsetX)
                            .y(motionEvent.getRawY() + offsetY)
                            .setDuration(0)
                            .start();


                    // These checks keep the marker centre inside the layout: X runs from -width/2
                    // to parentWidth - width/2, and Y likewise with the heights. Each one starts
                    // another zero-duration animation on the axis that was just set.
                    if (motionEvent.getRawX() + offsetX + (dragImageWidth / 2) > parentWidth)
                    {
                        dragEffectImage.animate()
                                .x(parentWidth - (dragImageWidth / 2))
                                .setDuration(0)
                                .start();
                    }
                    if (motionEvent.getRawX() + offsetX < -(dragImageWidth / 2))
                    {
                        dragEffectImage.animate()
                                .x(-(dragImageWidth / 2))
                                .setDuration(0)
                                .start();
                    }
                    if (motionEvent.getRawY() + offsetY + (dragImageHeight / 2) > parentHeight)
                    {
                        dragEffectImage.animate()
                                .y(parentHeight - (dragImageHeight / 2))
                                .setDuration(0)
                                .start();
                    }
                    if (motionEvent.getRawY() + offsetY < -(dragImageHeight / 2))
                    {
                        dragEffectImage.animate()
                                .y(-(dragImageHeight / 2))
                                .setDuration(0)
                                .start();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                dragEffectImage.setVisibility(GONE);
                if (swipeListener != null)
                {
                    swipeListener.onSwipeEnd();
                }
                break;
        }
        // Consuming every event, the press included, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    public interface SwipeListener
    {
        /**
         * Called whenever swipe motion was completed
         */
        void onSwipeEnd();

        /**
         * Reports progress of swipe progress based on images locations left margin and parent width
         */
        void onSwipePercent(float percent);
    }
}
