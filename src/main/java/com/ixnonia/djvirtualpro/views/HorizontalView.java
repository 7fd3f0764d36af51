/*
 * Wraps a horizontal scroller with an on/off flag that gates both touch hooks, so user drags can
 * be stopped while scrolls made from code still run.
 */
package com.ixnonia.djvirtualpro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView whose touch scrolling can be switched off; scrolling from code still works.
 */
public class HorizontalView extends HorizontalScrollView
{
    private boolean scrollingEnabled = true;

    public HorizontalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean scrollingEnabled)
    {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // With scrolling off, super is never called, and returning false leaves the gesture with
        // the children.
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return scrollingEnabled && super.onTouchEvent(event);
    }
}
