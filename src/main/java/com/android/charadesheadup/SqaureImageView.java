/*
 * An ImageView whose height spec is derived from its width spec instead of the parent's height
 * spec.
 */
package com.android.charadesheadup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SqaureImageView extends AppCompatImageView {
    public SqaureImageView(Context context) {
        super(context);
    }

    public SqaureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqaureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A MeasureSpec keeps its mode in the top two bits and its size below them, so subtracting 96
     * keeps the width's mode and shortens the size. For example, EXACTLY 400 px becomes EXACTLY
     * 304 px. A width size under 96 borrows from the mode bits and changes the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is taken from the width spec, reduced by 96.
        heightMeasureSpec = widthMeasureSpec - 96;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
