/*
 * Edits a photo: onCreate shows the image from the launching intent's URI in mainImage and caches
 * its bitmap in the static currentBitmap. It also attaches listeners that open the suit picker,
 * flip, eraser, color panel and save flow, plus a touch listener on the photo. onActivityResult
 * sends a freshly picked image through the cropper and back into mainImage, and restores
 * currentBitmap when request 107 succeeds. Saving shows a progress dialog and renders
 * frameContainer (photo plus suit overlay) into savedBitmap. It then shows the interstitial if one
 * is loaded, or opens StickerActivity. The three color bars drive applyColorFilter, which tints
 * only the suit image, and the static fields are shared with other classes and outlive any single
 * instance.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import app.norbedor.listeners.BannerAdListener;
import app.norbedor.listeners.AdContainerPostRunnable;
import app.norbedor.listeners.CancelFilterClickListener;
import app.norbedor.listeners.ColorLayoutClickListener;
import app.norbedor.listeners.ColorSeekBarListener;
import app.norbedor.listeners.DoneFilterClickListener;
import app.norbedor.listeners.EraserClickListener;
import app.norbedor.listeners.FlipClickListener;
import app.norbedor.listeners.ImageBackClickListener;
import app.norbedor.listeners.ImageExitNoListener;
import app.norbedor.listeners.ImageExitYesListener;
import app.norbedor.listeners.ImageLayoutClickListener;
import app.norbedor.listeners.ImagePermissionClickListener;
import app.norbedor.listeners.InterstitialAdListener;
import app.norbedor.listeners.PromoButtonClickListener;
import app.norbedor.listeners.PromoLayoutClickListener;
import app.norbedor.listeners.SelectSuitClickListener;
import app.norbedor.editor.core.util.RandomUtil;
import app.suit.editor.core.touch.ImageTouchListener;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

public class ImageActivity extends Activity {

    /**
     * Request code that onActivityResult matches to treat a returned result as a freshly picked
     * image that still has to be cropped.
     */
    public static int pickRequestCode = 1;
    /**
     * Static, so its value persists across instances; onBackPressed reads it to choose between
     * closing the color panel and showing the exit dialog.
     */
    public static Boolean colorPanelVisible = false;
    public ImageView mainImage;
    public ImageView backButton;
    public ImageView saveButton;
    public LinearLayout suitLayout;
    /**
     * Static so that classes outside this activity can reach the suit overlay; onCreate gives it
     * psuit1 and applyColorFilter tints it.
     */
    public static ImageView suitImage;
    public FrameLayout frameContainer;
    public LinearLayout imageLayout;
    public LinearLayout flipLayout;
    public SeekBar redBar;
    /**
     * Holds the last frame grabbed by captureFrame; it is written on the main thread in
     * SaveImageTask's onPreExecute and read elsewhere after onPostExecute.
     */
    public static Bitmap savedBitmap;
    public SeekBar greenBar;
    public static ProgressDialog progressDialog;
    public SeekBar blueBar;
    public LinearLayout colorLayout;
    public LinearLayout eraserLayout;
    public LinearLayout colorEffectLayout;
    public ImageView cancelFilterButton;
    public ImageView doneFilterButton;
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public AdView bannerAdView;
    /**
     * Starts true; listener classes read and change it through isUnflipped and setUnflipped.
     */
    public boolean unflipped=true;

    /**
     * Re-read from mainImage's drawable after each new image is shown; a successful request 107
     * puts it back into mainImage.
     */
    public static Bitmap currentBitmap = null;

    /**
     * One listener instance, built during field initialization with this activity, is shared by
     * all three color bars.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new ColorSeekBarListener(this);

    /**
     * Draws frameContainer and everything inside it into a new ARGB_8888 bitmap of the container's
     * current size. It must run on the main thread after layout, because Bitmap.createBitmap
     * rejects a zero width or height. Example: a 1080×1350 container gives a 1080×1350 bitmap at 4
     * bytes per pixel, about 5.8 MB.
     */
    public static Bitmap captureFrame(ImageActivity activity) {
        Bitmap target = Bitmap.createBitmap(activity.frameContainer.getWidth(), activity.frameContainer.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(target);
        activity.frameContainer.draw(c);
        return target;
    }
    /**
     * Each call builds a fresh AdView and replaces whatever adContainer held, then requests an
     * anchored adaptive banner sized to the container width.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_ads));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);
        // Request for Ads
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes density-independent units, so pixels are divided by density.
        // Example: 1080 px at density 2.625 gives 411.43, truncated by the cast to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new BannerAdListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Picked image: the URI and default CropImageOptions go into a Bundle under the key
        // "bundle" and are handed to CropImageActivity. Its result comes back with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE to the next branch. A result without a URI only shows a
        // toast.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && result != null) {
            Uri imageUri = result.getData();
            if (imageUri != null) {
                CropImageOptions options = new CropImageOptions();
                // Checks the default option values before they are parceled into the intent.
                options.validate();
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, imageUri);
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } else {
                Toast.makeText(this, "Error on selected image", Toast.LENGTH_SHORT).show();
            }
        }
        else if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            CropImage.ActivityResult activityResult = result != null ? (CropImage.ActivityResult) result.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT) : null;
            Uri copy = activityResult.getUri();
            mainImage.setImageURI(copy);
            currentBitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
        }
        else if(requestCode==107 && resultCode==RESULT_OK){
            mainImage.setImageBitmap(currentBitmap);
        }

    }


    @Override
    public void onBackPressed() {
        // While the color panel is open, back only hides it; the exit dialog appears only when the
        // panel is closed.
        if(colorPanelVisible)
        {
            colorEffectLayout.setVisibility(View.GONE);
            colorPanelVisible=false;
        }
        else if(!colorPanelVisible)
        {

            final Dialog dialog=new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back or an outside tap cannot close it; only its buttons can.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.exit_dialog);

            Button yeaBtn = (Button) dialog.findViewById(R.id.btn_yes);
            yeaBtn.setOnClickListener(new ImageExitYesListener(this));


            Button noBtn = (Button) dialog.findViewById(R.id.btn_no);
            noBtn.setOnClickListener(new ImageExitNoListener(this, dialog));



            final LinearLayout adLay = dialog.findViewById(R.id.dAdLayout);
            // The promotion area and banner start hidden; the area is shown below only when a
            // promotion exists.
            adLay.setVisibility(View.GONE);
            final TextView dTitle = dialog.findViewById(R.id.dAppTitle);
            final TextView dDesc = dialog.findViewById(R.id.dAppDesc);
            final Button dButton = dialog.findViewById(R.id.dAppButton);
            final ImageView dIcon = dialog.findViewById(R.id.dImgIcon);
            final ImageView dBanner = dialog.findViewById(R.id.dImgBanner);
            dBanner.setVisibility(View.GONE);

            dialog.show();
            // Reads MainActivity's static promotions list; when it is empty, the dialog shows no
            // promotion. One random index, with bounds 0 and size-1, selects the title,
            // description, button label and icon. The same index goes to both click listeners, so
            // a click acts on the promotion that is displayed.
            if(MainActivity.promotions!=null && MainActivity.promotions.size()>0){
                int rRandomInt=RandomUtil.randomInRange(0,MainActivity.promotions.size()-1);
                adLay.setVisibility(View.VISIBLE);
                dTitle.setText(MainActivity.promotions.get(rRandomInt).title);
                dDesc.setText(MainActivity.promotions.get(rRandomInt).description);
                dButton.setText(MainActivity.promotions.get(rRandomInt).buttonText);
                Glide.with(this).load(MainActivity.promotions.get(rRandomInt).icon).into(dIcon);
                adLay.setOnClickListener(new PromoLayoutClickListener(this, rRandomInt));
                dButton.setOnClickListener(new PromoButtonClickListener(this, rRandomInt));
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        mainImage = (ImageView) findViewById(R.id.mov_img);
        suitLayout = (LinearLayout) findViewById(R.id.lyout_suit);
        imageLayout = (LinearLayout) findViewById(R.id.lyout_img);
        flipLayout = (LinearLayout) findViewById(R.id.lyout_flip);
        eraserLayout = (LinearLayout) findViewById(R.id.lyout_eraser);
        suitImage =(ImageView)findViewById(R.id.suit_image);
        TextView headerTxt =(TextView)findViewById(R.id.header_txt);
        RelativeLayout fullImage=(RelativeLayout)findViewById(R.id.full_img);

        backButton = (ImageView) findViewById(R.id.ia_back);
        saveButton=(ImageView)findViewById(R.id.save);
        frameContainer = (FrameLayout) findViewById(R.id.frm_lyout);

        redBar = (SeekBar) findViewById(R.id.barRed);

        greenBar = (SeekBar) findViewById(R.id.barGreen);

        blueBar = (SeekBar) findViewById(R.id.barBlue);

        cancelFilterButton = (ImageView) findViewById(R.id.imgCancelFilter);

        doneFilterButton = (ImageView) findViewById(R.id.imgDoneFilter);

        colorEffectLayout=(LinearLayout)findViewById(R.id.lnvColorEffect);
        colorLayout=(LinearLayout)findViewById(R.id.lyout_color);

        redBar.setOnSeekBarChangeListener(seekBarListener);

        greenBar.setOnSeekBarChangeListener(seekBarListener);

        blueBar.setOnSeekBarChangeListener(seekBarListener);
        final Animation push_up_in= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
        doneFilterButton.setOnClickListener(new DoneFilterClickListener(this));
        cancelFilterButton.setOnClickListener(new CancelFilterClickListener(this));
        colorLayout.setOnClickListener(new ColorLayoutClickListener(this, push_up_in));
        imageLayout.setOnClickListener(new ImageLayoutClickListener(this));
        flipLayout.setOnClickListener(new FlipClickListener(this));
        suitLayout.setOnClickListener(new SelectSuitClickListener(this));
        // Default suit shown before the user picks one.
        suitImage.setImageResource(R.drawable.psuit1);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // currentBitmap is taken from the drawable that setImageURI produced for the intent's data
        // URI.
        mainImage.setImageURI(uri);
        BitmapDrawable drawable = (BitmapDrawable) mainImage.getDrawable();
        currentBitmap = drawable.getBitmap();
        mainImage.setOnTouchListener(new ImageTouchListener());
        backButton.setOnClickListener(new ImageBackClickListener(this));
        saveButton.setOnClickListener(new ImagePermissionClickListener(this));
        eraserLayout.setOnClickListener(new EraserClickListener(this));

        // Ad Configuration
        adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
        // Posting defers the runnable to a later pass of the main thread's queue, after the view
        // has been attached and laid out, so the banner code can read a real container width.
        adContainer.post(new AdContainerPostRunnable(this));

        // The interstitial is created and requested once per instance; SaveImageTask shows it only
        // once it reports loaded.
        if(interstitialAd==null){
            interstitialAd=new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new InterstitialAdListener(this));
        }

    }

    /**
     * Assigns the new flip state and returns it, giving listener classes static access to the
     * instance field.
     */
    public static boolean setUnflipped(ImageActivity imageActivity, boolean unflipped) {
        return imageActivity.unflipped=unflipped;
    }

    public static boolean isUnflipped(ImageActivity imageActivity) {
        return imageActivity.unflipped;
    }

    /**
     * These static helpers let listener classes call the activity's instance methods.
     */
    public static void triggerSave(ImageActivity imageActivity) {
        imageActivity.saveImageInCache();
    }

    public static void triggerBannerAd(ImageActivity imageActivity) {
        imageActivity.loadBannerAd();
    }

    public static void triggerProgress(ImageActivity imageActivity) {
        imageActivity.showProgress();
    }

    /**
     * The frame is captured in onPreExecute, on the main thread that owns the views.
     * When the interstitial is ready it is shown instead of starting StickerActivity here.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            triggerProgress(ImageActivity.this);
            // The progress dialog is a separate window, so it is not drawn into the captured frame
            // even though it is shown first.
            savedBitmap = captureFrame(ImageActivity.this);
        }

        /**
         * Does no work and returns null, so onPostExecute runs on the main thread right after the
         * capture.
         */
        @Override
        public Void doInBackground(final Void... unused) {

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismisses the static dialog that showProgress created in onPreExecute, and resets
            // saveState for the next save.
            progressDialog.dismiss();
            saveState=0;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                Intent intent = new Intent(ImageActivity.this, StickerActivity.class);
                startActivity(intent);
            }

        }
    }

    public String[] permissions = new String[]{"android.permission.INTERNET", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE"};
    /**
     * Reset to 0 in SaveImageTask.onPostExecute after each save.
     */
    public int saveState=0;


    /**
     * Each call starts a new SaveImageTask; AsyncTask requires execute to be called on the main
     * thread.
     */
    public final void saveImageInCache() {
        Log.v("TAG", "saveImageInCache is called");

        new SaveImageTask().execute();

    }


    /**
     * Builds a diagonal color matrix with no offsets, so each channel of the suit image is
     * multiplied by its bar's progress divided by 255 and alpha is kept. Example: red 255, green
     * 128, blue 0 turns a pixel (200,200,200) into (200, about 100, 0). A progress of 255 leaves
     * that channel unchanged, and the photo itself is never filtered.
     */
    public void applyColorFilter() {
        float redValue = (float) redBar.getProgress() / 255;
        float greenValue = (float) greenBar.getProgress() / 255;
        float blueValue = (float) blueBar.getProgress() / 255;

        suitImage.setColorFilter(new ColorMatrixColorFilter(new float[]{
                redValue, 0, 0, 0, 0,
                0, greenValue, 0, 0, 0,
                0, 0, blueValue, 0, 0,
                0, 0, 0, 1, 0}));


    }




    /**
     * Creates a new static ProgressDialog on each call; back and outside taps cannot cancel it, so
     * it stays until SaveImageTask.onPostExecute dismisses it.
     */
    public final void showProgress() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

}
