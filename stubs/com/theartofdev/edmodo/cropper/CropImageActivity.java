/*
 * Stand-in for the Android-Image-Cropper library's CropImageActivity (not served): the screen
 * where the user frames part of a picture and gets that part back as a file.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture named by CROP_IMAGE_EXTRA_SOURCE in the "bundle" extra with a crop frame that
 * starts on the whole picture. Dragging inside the frame moves it, dragging a corner sizes it. Crop
 * writes the framed pixels as a PNG in the cache folder and returns its Uri under
 * CROP_IMAGE_EXTRA_RESULT. A picture that cannot be read ends the screen with no result.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options sent under CROP_IMAGE_EXTRA_OPTIONS are never read here, while the library
        // applies them, such as aspect ratio and output format.
        Uri source = getIntent().getBundleExtra("bundle").getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unreadable picture ends with RESULT_CANCELED, while the library answers with
        // CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error in its result.
        if (bitmap == null) {
            finish();
            return;
        }
        cropView = new CropView(this, bitmap);
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** The Crop button: saves the framed part and returns its Uri. */
    @Override
    public void onClick(View v) {
        Rect frame = new Rect();
        cropView.frame.round(frame);
        Bitmap cropped = Bitmap.createBitmap(cropView.bitmap, frame.left, frame.top, frame.width(), frame.height());
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // This always writes PNG, while the library writes JPEG by default unless its options
            // say otherwise.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write also ends with RESULT_CANCELED rather than the library's error
            // result.
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file)));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The picture fitted and centred in the view, the crop frame on top and the rest dimmed.
     */
    private static class CropView extends View {

        private final Bitmap bitmap;
        /** The crop frame, in picture pixels. */
        private final RectF frame;
        private final RectF startFrame = new RectF();
        private final Paint dimPaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** How near a corner (in view pixels) a touch must land to size the frame. */
        private final float grab;
        /** Picture-to-view mapping: view = offset + picture * scale. */
        private float scale = 1;
        private float offsetX;
        private float offsetY;
        /**
         * What the touch drags: a corner 0-3 (left-top, right-top, left-bottom, right-bottom), 4 the
         * frame, -1 nothing.
         */
        private int dragged = -1;
        private float downX;
        private float downY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            this.frame = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            float density = getResources().getDisplayMetrics().density;
            grab = 24 * density;
            dimPaint.setColor(0x99000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            offsetX = (w - bitmap.getWidth() * scale) / 2;
            offsetY = (h - bitmap.getHeight() * scale) / 2;
        }

        private RectF toView(RectF r) {
            return new RectF(offsetX + r.left * scale, offsetY + r.top * scale,
                    offsetX + r.right * scale, offsetY + r.bottom * scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight())), null);
            RectF shown = toView(frame);
            canvas.save();
            canvas.clipRect(shown, Region.Op.DIFFERENCE);
            canvas.drawPaint(dimPaint);
            canvas.restore();
            canvas.drawRect(shown, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    RectF shown = toView(frame);
                    float[] cornerX = {shown.left, shown.right, shown.left, shown.right};
                    float[] cornerY = {shown.top, shown.top, shown.bottom, shown.bottom};
                    dragged = shown.contains(x, y) ? 4 : -1;
                    for (int i = 3; i >= 0; i--) {
                        if (Math.hypot(x - cornerX[i], y - cornerY[i]) <= grab) {
                            dragged = i;
                        }
                    }
                    startFrame.set(frame);
                    downX = x;
                    downY = y;
                    return dragged != -1;
                case MotionEvent.ACTION_MOVE:
                    if (dragged != -1) {
                        drag((x - downX) / scale, (y - downY) / scale);
                        invalidate();
                    }
                    return true;
                default:
                    dragged = -1;
                    return true;
            }
        }

        /** Moves or sizes the frame by (dx, dy) picture pixels from where the touch began, inside the picture. */
        private void drag(float dx, float dy) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            RectF s = startFrame;
            if (dragged == 4) {
                dx = Math.max(-s.left, Math.min(width - s.right, dx));
                dy = Math.max(-s.top, Math.min(height - s.bottom, dy));
                frame.set(s.left + dx, s.top + dy, s.right + dx, s.bottom + dy);
                return;
            }
            // The frame keeps at least the grab distance on screen, so its corners stay apart.
            float min = grab / scale;
            if (dragged == 0 || dragged == 2) {
                frame.left = Math.max(0, Math.min(s.right - min, s.left + dx));
            } else {
                frame.right = Math.min(width, Math.max(s.left + min, s.right + dx));
            }
            if (dragged == 0 || dragged == 1) {
                frame.top = Math.max(0, Math.min(s.bottom - min, s.top + dy));
            } else {
                frame.bottom = Math.min(height, Math.max(s.top + min, s.bottom + dy));
            }
        }
    }
}
