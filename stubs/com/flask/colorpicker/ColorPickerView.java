/*
 * Stand-in for the colour-picker dialog library's ColorPickerView (not served): a wheel of solid
 * colour dots the user taps.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A white dot in the middle, then rings of dots: hue goes round each ring, saturation grows
 * outward, and the dots grow toward the rim (the flower look). Each ring holds density dots and
 * there are half as many rings. A tap selects the nearest dot and tells the listener.
 */
public class ColorPickerView extends View {

    /** Wheel styles; the flower is the only one. */
    public enum WHEEL_TYPE { FLOWER }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;
    /** Centre x, centre y and radius of each dot, and its colour, for the current size. */
    private float[] dotX;
    private float[] dotY;
    private float[] dotRadius;
    private int[] dotColor;

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.DKGRAY);
        placeDots();
    }

    public void setDensity(int density) {
        this.density = density;
        placeDots();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** As wide as offered, and square when the height allows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        placeDots();
    }

    private void placeDots() {
        int rings = Math.max(1, density / 2);
        int count = 1 + rings * density;
        dotX = new float[count];
        dotY = new float[count];
        dotRadius = new float[count];
        dotColor = new int[count];
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        float step = Math.min(centreX, centreY) / (rings + 0.5f);
        dotX[0] = centreX;
        dotY[0] = centreY;
        dotRadius[0] = step / 2 * 0.9f;
        dotColor[0] = Color.WHITE;
        int i = 1;
        for (int ring = 1; ring <= rings; ring++) {
            float ringRadius = step * ring;
            float radius = (float) Math.min(step / 2, ringRadius * Math.sin(Math.PI / density)) * 0.9f;
            for (int k = 0; k < density; k++) {
                // Odd rings are turned half a dot so the dots sit between those of the ring inside.
                float turn = (k + (ring % 2) / 2f) / density;
                double angle = 2 * Math.PI * turn;
                dotX[i] = centreX + ringRadius * (float) Math.cos(angle);
                dotY[i] = centreY + ringRadius * (float) Math.sin(angle);
                dotRadius[i] = radius;
                dotColor[i] = Color.HSVToColor(new float[]{360 * turn, (float) ring / rings, 1});
                i++;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < dotX.length; i++) {
            dotPaint.setColor(dotColor[i]);
            canvas.drawCircle(dotX[i], dotY[i], dotRadius[i], dotPaint);
            if (dotColor[i] == selectedColor) {
                canvas.drawCircle(dotX[i], dotY[i], dotRadius[i], markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < dotX.length; i++) {
                if (Math.hypot(event.getX() - dotX[i], event.getY() - dotY[i])
                        < Math.hypot(event.getX() - dotX[nearest], event.getY() - dotY[nearest])) {
                    nearest = i;
                }
            }
            selectedColor = dotColor[nearest];
            invalidate();
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
