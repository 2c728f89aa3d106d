/*
 * A draggable, rotatable clip-art sticker that inflates R.layout.clipart into itself, shows the
 * given bitmap and wires listeners for dragging the body, the scale handle, the rotate handle and
 * the delete button. The public fields are state shared with those listeners: they read and write
 * layoutParams, the touch offsets and the center, and these margins position the view inside a
 * FrameLayout parent. Any touch on the body shows the handles and border again after hideControls.
 */
package app.norbedor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belvavik.norbedor.mensuitphotoeditor.R;

public class ClipArtView extends FrameLayout {
    // controls
    public ImageButton scaleButton;
    public ImageButton deleteButton;
    public ImageButton rotateButton;
    public ImageView borderView;

    public int startLeftMargin;
    public int startTopMargin;
    public int startHeight;
    public int startWidth;
    public FrameLayout frame;
    public FrameLayout.LayoutParams layoutParams;
    public FrameLayout parentFrame;
    public LayoutInflater inflater;

    public ImageView clipArtImage;

    /**
     * The drag listener sets these on its ACTION_DOWN (raw touch minus margin), and the rotate
     * listener sets them on its own ACTION_DOWN (touch minus center). Each handler overwrites the
     * other's values before using them.
     */
    public int touchOffsetX = 0;
    public int touchOffsetY = 0;
    public int centerX = 0;
    public int centerY = 0;

    /**
     * When true, body dragging, rotating and deleting ignore input.
     */
    public boolean locked = false;
    public float startRotation;


    public Context context;

    public ClipArtView(Context context, Bitmap bitmap, int width, int height) {
        super(context);
        this.context = context;
        // frame is this view itself; the listeners reach the sticker through this field.
        frame = this;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clipart, this, true);

        deleteButton = (ImageButton) findViewById(R.id.del);
        rotateButton = (ImageButton) findViewById(R.id.rotate);
        scaleButton = (ImageButton) findViewById(R.id.sacle);
        borderView = (ImageView) findViewById(R.id.image);

        // When width is below 1080 and height below 1920, the sticker is a 250px square, otherwise
        // 350px. A 1080x1920 input fails the strict test and gets 350.
        if( width <1080 && height <1920 )
        {
            layoutParams = new LayoutParams(250, 250);

        }
        else {
            layoutParams = new LayoutParams(350, 350);

        }
        frame.setLayoutParams(layoutParams);

        clipArtImage = (ImageView) findViewById(R.id.clipart);
        clipArtImage.setImageBitmap(bitmap);
        // The tag holds the color last applied by setColor, 0 until then.
        clipArtImage.setTag(0);

        frame.setOnTouchListener(new DragTouchListener());
        scaleButton.setOnTouchListener(new DragRotateTouchListener(this));
        rotateButton.setOnTouchListener(new ClipArtRotateListener(this));
        deleteButton.setOnClickListener(new ClipArtDeleteListener(this));
    }

    public void hideControls() {
        deleteButton.setVisibility(INVISIBLE);
        rotateButton.setVisibility(INVISIBLE);
        scaleButton.setVisibility(INVISIBLE);
        borderView.setVisibility(INVISIBLE);
    }

    public void showControls() {
        deleteButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        scaleButton.setVisibility(VISIBLE);
        borderView.setVisibility(VISIBLE);
    }

    public void setColor(int color) {
        clipArtImage.getDrawable().setColorFilter(null);
        // Grey-then-tint matrix: each output channel is 0.33 times the sum of red, green and blue
        // plus the chosen color's component, with alpha kept. Example: a pixel of (128,128,128)
        // with pure red gives about (255 after clamping, 127, 127).
        clipArtImage.getDrawable().setColorFilter(new ColorMatrixColorFilter(new float[] {
                0.33f, 0.33f, 0.33f, 0f, Color.red(color),
                0.33f, 0.33f, 0.33f, 0f, Color.green(color),
                0.33f, 0.33f, 0.33f, 0f, Color.blue(color),
                0f, 0f, 0f, 1f, 0f,
        }));
        clipArtImage.setTag(color);

        // A long click is fired on the sticker after tinting, so any long-click listener on it
        // runs.
        frame.performLongClick();
    }

    /**
     * Moves the sticker by setting its left and top margins to the raw touch point minus the
     * offset captured on ACTION_DOWN, keeping the grabbed point under the finger.
     */
    class DragTouchListener implements OnTouchListener {

        public final GestureDetector gestureDetector =
                new GestureDetector(context, new NoDoubleTapListener());

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            showControls();
            if (locked) return true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();

                    parentFrame = (FrameLayout) getParent();

                    // A new margin is accepted only while at least a third of the sticker stays
                    // inside the parent. Example: a 300-wide sticker in a 1000-wide parent accepts
                    // left margins from −199 to 899 (greater than −200, less than 900); otherwise
                    // the old margin stays.
                    if (x - touchOffsetX > -(2 * frame.getWidth() / 3)
                            && x - touchOffsetX < (parentFrame.getWidth() - frame.getWidth() / 3)) {
                        layoutParams.leftMargin = x - touchOffsetX;
                    }

                    if (y - touchOffsetY > -(2 * frame.getHeight() / 3)
                            && y - touchOffsetY < (parentFrame.getHeight() - frame.getHeight() / 3)) {

                        layoutParams.topMargin = y - touchOffsetY;
                    }

                    // Large negative right and bottom margins keep those margins from limiting the
                    // view's size as it nears the right or bottom edge.
                    layoutParams.rightMargin = -9999999;
                    layoutParams.bottomMargin = -9999999;

                    frame.setLayoutParams(layoutParams);
                }
                break;

                case MotionEvent.ACTION_DOWN: {
                    frame.invalidate();
                    gestureDetector.onTouchEvent(event);
                    // bringToFront draws the touched sticker above its siblings before the drag
                    // starts.
                    frame.bringToFront();
                    frame.performClick();

                    touchOffsetX =
                            (int) (event.getRawX() - layoutParams.leftMargin);
                    touchOffsetY =
                            (int) (event.getRawY() - layoutParams.topMargin);
                }
                break;

                default:
                    break;
            }
            // Returns true even when locked, so the body keeps receiving the touch stream.
            return true;
        }

        /**
         * Reports double taps as unhandled; onTouch ignores the detector's result either way.
         */
        class NoDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }
        }
    }
}
