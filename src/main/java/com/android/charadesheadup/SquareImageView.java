/*
 * Image view that measures itself as a square whose side equals the width the normal measure pass
 * gives it, whatever height the parent allows.
 */
package com.android.charadesheadup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass has to run first, since getMeasuredWidth only holds the new width
        // after it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height follows the measured width to keep the view square
        int measuredWidth = this.getMeasuredWidth();
        this.setMeasuredDimension(measuredWidth, measuredWidth);

    }
}
