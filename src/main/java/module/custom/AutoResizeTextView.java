/*
 * Sizes its text to its box. Every change of text, view size or text size runs resizeText. That
 * method measures the text with a copied paint and a StaticLayout, stepping down one pixel at a
 * time until the text fits the width, the height and the maximum line count. It stops at the
 * minimum size even if the text still doesn't fit.
 */
package module.custom;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text until it fits its box, within its maximum number of lines.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * This is compared with getTextSize, so it is measured in pixels.
     */
    private static final float MIN_TEXT_SIZE = 8;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // resizeText calls the parent's setTextSize, so this override is not re-entered.
        resizeText();
    }

    private void resizeText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        // Before layout the width and height are 0, so nothing happens until onSizeChanged runs
        // with real values.
        if (width <= 0 || height <= 0 || text == null || text.length() == 0) {
            return;
        }
        // The paint is copied so trial sizes don't change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        // The search starts from the current size, so the text only ever shrinks. At or below the
        // minimum size the loop doesn't run.
        float size = getTextSize();
        while (size > MIN_TEXT_SIZE) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            if (layout.getLineCount() <= getMaxLines() && layout.getHeight() <= height) {
                break;
            }
            // For example, 40 px text that first fits at 31 px takes ten layouts.
            size--;
        }
        // The pixel unit matches getTextSize. The text stays at the minimum size when no larger
        // size fit.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
