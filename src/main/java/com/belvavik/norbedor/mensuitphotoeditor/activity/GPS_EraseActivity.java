/*
 * Lets the user erase parts of the image held in ImageActivity.currentBitmap through an EraseView,
 * then stores the result back there and closes. onCreate binds the views and attaches listener
 * objects that receive this activity and call back into its public fields and methods, such as
 * setupEraseControls, measureBottomBar and the undo/redo refreshers. On Done, SaveImageTask shows
 * a wait dialog, takes the view's result bitmap, crops it to its visible content and finishes the
 * screen. An adaptive banner is built in loadAd, sized from the container width.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.norbedor.listeners.EraseLayoutListener;
import app.norbedor.listeners.StartTaskClickListener;
import app.norbedor.listeners.CancelClickListener;
import app.norbedor.listeners.UndoClickListener;
import app.norbedor.listeners.RedoClickListener;
import app.norbedor.listeners.StepForwardClickListener;
import app.norbedor.listeners.ImageFitRunnable;
import app.norbedor.listeners.EraseSetupRunnable;
import app.norbedor.listeners.EraseAdListener;
import app.norbedor.listeners.EraserModeClickListener;
import app.norbedor.listeners.RepairModeClickListener;
import app.norbedor.listeners.ZoomModeClickListener;
import app.norbedor.listeners.CircleSizeSeekListener;
import app.norbedor.listeners.EraseOffsetSeekListener;
import app.norbedor.listeners.EraseSmoothSeekListener;
import app.norbedor.listeners.MagicThresholdSeekListener;
import app.norbedor.view.EraseView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvavik.norbedor.mensuitphotoeditor.R;

public class GPS_EraseActivity extends Activity {
    public LinearLayout autoEraseLayout;
    public TextView autoEraseCountText;
    public SeekBar autoErasePortionSeek;
    public LinearLayout bottomLayout;
    /**
     * Display density, set in measureBottomBar; separate from the local density used in loadAd.
     */
    public double density;
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    public static int imageHeight = 0;
    public TextView eraseSizeCountText;
    public SeekBar eraseSizeSeek;
    public TextView eraseSizeMessageText;

    public LinearLayout backButton;
    public LinearLayout doneButton;
    public FloatingActionButton undoButton;
    public FloatingActionButton redoButton;
    public LinearLayout repairLayout;
    public LinearLayout zoomLayout;

    public LinearLayout headerLayout;
    public SeekBar offsetSeek;
    public TextView offsetCountText;
    public LinearLayout eraseOptionsLayout;
    public LinearLayout eraseLayout;
    public RelativeLayout mainLayout;
    public SeekBar smoothSeek;
    public TextView smoothCountText;
    public EraseView eraseView;
    public ImageView resetButton;
    public int viewHeight;
    public int viewWidth;
    public Bitmap sourceBitmap;
    public int imageWidth = 0;
    public int layoutHeight = 0;
    public FrameLayout adContainer;
    public AdView adView;

    public TextView titleText;
    /**
     * Static so that SaveImageTask's onPostExecute can dismiss the dialog that showWaitDialog
     * created.
     */
    public static ProgressDialog progressDialog;

    public final void loadAd() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner_ads));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // getWidth is 0 before the container has been laid out, in which case the full screen
        // width is used instead.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size API takes the width in dp, so pixels are divided by density: 1080 px
        // at density 2.625 gives 411 dp after the int cast.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new EraseAdListener(this));
    }

    // Stores the erased image, cropped to its visible content, as the current image and closes the screen.
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        @SuppressLint({"WrongThread"})
        public Void doInBackground(Void... params) {
            // doInBackground runs off the UI thread, so the result is read and cropped there while
            // the dialog is up; if every pixel is transparent the crop yields null and
            // currentBitmap becomes null.
            ImageActivity.currentBitmap = eraseView.getResultBitmap();
            ImageActivity.currentBitmap = cropToContent(ImageActivity.currentBitmap);
            // The caller treats the edited image as accepted.
            GPS_EraseActivity.this.setResult(RESULT_OK);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the background work, closing the dialog opened in
            // onPreExecute before the screen closes.
            progressDialog.dismiss();
            GPS_EraseActivity.this.finish();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the dialog is visible for the
            // whole save.
            GPS_EraseActivity.showWaitDialog(GPS_EraseActivity.this);
        }
    }


    // Crops the bitmap to the bounds of its non-transparent pixels; null when every pixel is transparent.
    public Bitmap cropToContent(Bitmap bitmap) {
        int y;
        // Bounds start inverted (left and top at the far edge, right and bottom at -1), so any
        // pixel found pulls them inward and an image with no visible pixel leaves right below
        // left.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;
        for (y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The top byte of an ARGB int is alpha: 0x80FF0000 gives 128, which counts as
                // content, while any pixel with alpha 0 is skipped.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // Bounds are inclusive, hence the +1: visible pixels spanning x 3..7 and y 2..4 give a 5x3
        // bitmap taken at (3,2).
        return (right < left || bottom < top) ? null : Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    public static void showWaitDialog(GPS_EraseActivity activity) {
        activity.showWaitDialog();
    }

    public final void showWaitDialog() {
        // A new dialog replaces the shared static reference on each call.
        GPS_EraseActivity.progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait.");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        // Just forwards to super; all setup lives in the single-Bundle overload below.
        super.onCreate(bundle, persistableBundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gps_activity_erase);
        // Captured before any view setup, since the layout and setup callbacks attached below work
        // from this bitmap.
        sourceBitmap = ImageActivity.currentBitmap;

        // Must come before the listeners below, which use the fields it fills; otherwise they
        // would be null.
        bindViews();
        ViewTreeObserver obs = mainLayout.getViewTreeObserver();
        if (obs.isAlive())
            obs.addOnGlobalLayoutListener(new EraseLayoutListener(this));
        setupClickListeners();
        adContainer = findViewById(R.id.ad_view_container);
        // post queues the setup until after onCreate returns and the container is attached, rather
        // than running it now.
        adContainer.post(new EraseSetupRunnable(this));
    }

    public static void loadAd(GPS_EraseActivity activity) {
        activity.loadAd();
    }

    public void setupClickListeners() {
        this.doneButton.setOnClickListener(new StartTaskClickListener(this));
        this.backButton.setOnClickListener(new CancelClickListener(this));
        this.undoButton.setOnClickListener(new UndoClickListener(this));
        this.redoButton.setOnClickListener(new RedoClickListener(this));
        this.resetButton.setOnClickListener(new StepForwardClickListener(this));
    }

    public void setupEraseControls() {
        try {
            this.eraseView.setMode(EraseView.MODE_ERASE);
            // Listeners are attached before the setProgress calls below, so those calls also reach
            // them when a value changes.
            this.offsetSeek.setOnSeekBarChangeListener(new CircleSizeSeekListener(this));
            this.eraseSizeSeek.setOnSeekBarChangeListener(new EraseOffsetSeekListener(this));
            this.smoothSeek.setOnSeekBarChangeListener(new EraseSmoothSeekListener(this));
            this.autoErasePortionSeek.setOnSeekBarChangeListener(new MagicThresholdSeekListener(this));
            onSetupComplete();
            this.eraseSizeSeek.setProgress(50);
            this.smoothSeek.setProgress(5);
            this.eraseView.setEraseOffset(this.eraseSizeSeek.getProgress());
            this.eraseView.setEraseSmooth(this.smoothSeek.getProgress());
            // Labels show half the raw progress with integer division: size 50 shows "25" and
            // smooth 5 shows "2".
            this.eraseSizeCountText.setText("" + this.eraseSizeSeek.getProgress() / 2);
            Log.e("TAG", "sb_offset:==>" + this.offsetSeek.getProgress() / 2);
            this.eraseView.setCircleSpace(this.offsetSeek.getProgress());
            this.offsetCountText.setText("" + this.offsetSeek.getProgress() / 2);
            this.smoothCountText.setText("" + this.smoothSeek.getProgress() / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetAutoErase();
    }

    public void onSetupComplete() {
    }

    public void resetAutoErase() {
        // Sets the auto-erase seek bar and the view's magic threshold to 0 together, so the two
        // stay in step.
        this.autoErasePortionSeek.setProgress(0);
        this.eraseView.setMagicThreshold(0);
    }


    @SuppressLint({"WrongViewCast"})
    public void bindViews() {
        this.titleText = findViewById(R.id.txtTitleText);

        this.headerLayout = findViewById(R.id.lnvEraseHeader);

        this.offsetCountText = findViewById(R.id.txtOffsetCount);
        this.smoothCountText = findViewById(R.id.txtSmoothCount);
        this.offsetSeek = findViewById(R.id.sb_Offset);

        this.backButton = findViewById(R.id.imgBack);
        this.doneButton = findViewById(R.id.imgDone);

        this.mainLayout = findViewById(R.id.mainLayout);
        this.bottomLayout = findViewById(R.id.lnvBottomLayout);

        this.autoEraseLayout = findViewById(R.id.lnvAutoErase);
        this.autoEraseCountText = findViewById(R.id.txtAutoEraseCount);
        this.autoErasePortionSeek = findViewById(R.id.sb_AutoErasePortion);
        this.eraseOptionsLayout = findViewById(R.id.lnvErase);
        this.eraseSizeCountText = findViewById(R.id.txtEraseSizeCount);
        this.eraseSizeSeek = findViewById(R.id.sbEraseSize);
        this.smoothSeek = findViewById(R.id.sb_Smooth);
        this.undoButton = findViewById(R.id.imgundo);
        this.redoButton = findViewById(R.id.imgredo);
        this.resetButton = findViewById(R.id.imgreset);
        this.eraseLayout = findViewById(R.id.erase);
        this.repairLayout = findViewById(R.id.repair);
        this.zoomLayout = findViewById(R.id.zoom);
        this.eraseSizeMessageText = findViewById(R.id.txtEraseSizeMessage);
        // Undo and redo start disabled and dimmed to 0.3 alpha; updateUndoButton and
        // updateRedoButton enable them later from the view's history.
        this.undoButton.setEnabled(false);
        this.undoButton.setAlpha(0.3f);
        this.redoButton.setEnabled(false);
        this.redoButton.setAlpha(0.3f);
        this.eraseLayout.setOnClickListener(new EraserModeClickListener(this));
        this.repairLayout.setOnClickListener(new RepairModeClickListener(this));
        this.zoomLayout.setOnClickListener(new ZoomModeClickListener(this));

    }

    public void measureBottomBar() {
        this.density = getResources().getDisplayMetrics().density;
        Log.e("TAG", "bottom bar height:==>" + bottomLayout.getLayoutParams().height);
        // The fitting work is posted to the main layout's queue, so it runs after the current
        // layout pass.
        this.mainLayout.post(new ImageFitRunnable(this));
    }


    public void updateRedoButton() {
        // Mirrors the view's redo state: full opacity and enabled when a redo exists, otherwise
        // disabled at 0.3 alpha, the same look bindViews sets at start.
        if (this.eraseView.canRedo()) {
            Log.e("TAG", "updateRedoButton if");
            this.redoButton.setEnabled(true);
            this.redoButton.setAlpha(1.0f);
        } else {
            Log.e("TAG", "updateRedoButton else");
            this.redoButton.setEnabled(false);
            this.redoButton.setAlpha(0.3f);
        }
    }

    public void updateUndoButton() {
        // Same rule as updateRedoButton, driven by canUndo.
        if (this.eraseView.canUndo()) {
            Log.e("TAG", "updateUndoButton if");
            this.undoButton.setEnabled(true);
            this.undoButton.setAlpha(1.0f);
        } else {
            Log.e("TAG", "updateUndoButton else");
            this.undoButton.setEnabled(false);
            this.undoButton.setAlpha(0.3f);
        }
    }
}
