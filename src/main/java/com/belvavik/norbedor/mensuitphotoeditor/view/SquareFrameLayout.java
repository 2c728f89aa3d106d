package com.belvavik.norbedor.mensuitphotoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that always measures itself as a square.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);


        // Both sizes are zero only when the parent gives no size, for example an UNSPECIFIED spec
        // of 0. That case falls through to normal measuring below.
        if (measuredWidth != 0 || measuredHeight != 0) {

            // Smaller side when both are known, otherwise the one that is known
            int dimension = measuredWidth == 0 || measuredHeight == 0 ? Math.max(measuredWidth, measuredHeight) : Math.min(measuredWidth, measuredHeight);

            // For 1080 x 720 both specs become EXACTLY 720, so
            // the children are measured in a 720 x 720 box.
            int minimumSize = MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);

            // overwrite the specs with specific measure
            super.onMeasure(minimumSize, minimumSize);
            return;
        }
        // No size given: measure normally, then square to the smaller side
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Squares to the smaller size the children produced.
        int minimumDimension = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(minimumDimension, minimumDimension);

    }
}
