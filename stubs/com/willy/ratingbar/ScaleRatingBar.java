/*
 * Stand-in for com.willy.ratingbar.ScaleRatingBar: a plain android.widget.RatingBar with 5 whole
 * stars. Rating, listeners and drawing are the platform RatingBar's.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star rating bar with a step of one star.
 */
public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar (Context context) {
        this(context, null);
    }

    public ScaleRatingBar (Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1);
    }
}
