/*
 * Shows the photo held in ImageActivity.savedBitmap and lets the user open category panels, pick
 * image stickers from five galleries or a text sticker from TextActivity, and stack each one as a
 * ClipArtView inside imageFrame. Views and gesture state sit in public fields so the separate
 * listener classes, which get this activity in their constructors, can read and change them.
 * Saving runs in a fixed order: saveImageInCache hides sticker controls, then SaveImageTask
 * captures imageFrame on the UI thread, writes a JPEG off it, and finally shows an interstitial or
 * opens Share_Activity. A banner ad is loaded once the ad container has been laid out.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belvavik.norbedor.mensuitphotoeditor.R;
import app.norbedor.listeners.StickerAdLinkListener;
import app.norbedor.editor.core.listeners.StickerBannerAdListener;
import app.norbedor.listeners.StickerBackClickListener;
import app.norbedor.listeners.StickerCloseClickListener;
import app.norbedor.listeners.StickerDialogDismissListener;
import app.norbedor.listeners.StickerPromoLinkListener;
import app.norbedor.listeners.StickerShareAdCallback;
import app.norbedor.listeners.StickerShowLayerOneListener;
import app.norbedor.listeners.StickerShowLayerTwoListener;
import app.norbedor.listeners.StickerActivityClickListener;
import app.norbedor.listeners.StickerShowLayerThreeListener;
import app.norbedor.listeners.StickerShowLayerFourListener;
import app.norbedor.listeners.StickerShowLayerFiveListener;
import app.norbedor.listeners.StickerToggleListener;
import app.norbedor.listeners.StickerItemClickListener;
import app.norbedor.listeners.StickerResetClickListener;
import app.norbedor.listeners.StickerTouchListener;
import app.norbedor.listeners.ClipArtView;
import app.norbedor.editor.core.listeners.CapItemClickListener;
import app.norbedor.editor.core.listeners.GlassItemClickListener;
import app.norbedor.editor.core.listeners.TattooItemClickListener;
import app.norbedor.editor.core.listeners.BgItemClickListener;
import app.norbedor.editor.core.listeners.CategoryCloseClickListener;
import app.norbedor.editor.core.listeners.TextLayoutClickListener;
import app.norbedor.editor.core.listeners.LoadBannerAdRunnable;
import app.norbedor.editor.core.listeners.MediaScanCompletedListener;
import app.ui.adapter.LargeGalleryAdapter;
import app.ui.adapter.SmallGalleryAdapter;
import app.norbedor.editor.core.util.RandomUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds no logic of its own for panels or gestures; click and touch handling lives in listener
 * objects that are built with this activity and work on its public fields.
 */
public class StickerActivity extends Activity {

    public ImageView previewImage, saveButton,stickerBackButton;
    public FrameLayout adContainer;
    /**
     * Set on the UI thread by SaveImageTask.onPreExecute and passed to saveBitmap by
     * doInBackground; being static, it keeps the last capture alive until the next save replaces
     * it.
     */
    public static  Bitmap stickerBitmap;
    public LinearLayout stickerLayout, textLayout, bgLayout, hairLayout,capLayout,glassLayout,tattoLayout, hairSubLayout,capSubLayout,glassSubLayout,tattoSubLayout,closeCategoryLayout,categoryLayout,bgImgLayout;
    public Gallery hairGallery,capGallery,glassGallery,tattoGallery,bgGallery;
    /**
     * Full path of the last saved image, set before the file is written; null when the write
     * failed.
     */
    public static String savedImagePath;
    /**
     * Length of an in-memory JPEG encoding at quality 100, made just before the same bitmap is
     * written to the file; if an exception is thrown before that point, the previous value stays.
     */
    public static int savedImageSize;

    /**
     * Read by onBackPressed to choose between closing the panels and showing the exit dialog; in
     * this class it is only ever set back to false.
     */
    public Boolean panelOpen = false;


    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    /**
     * Static so code outside this instance can reach the dialog; onPostExecute dismisses it on
     * failure or when it opens the share screen, but leaves it showing when it shows the
     * interstitial.
     */
    public static ProgressDialog progressDialog;

    /**
     * Renders imageFrame's whole view tree, with the background, photo and stickers in child
     * order, into a new ARGB_8888 bitmap of the frame's size. For example, a 1080x1440 frame needs
     * 1080*1440*4 = 6,220,800 bytes. The frame must already be laid out, because createBitmap
     * rejects a width or height of 0.
     */
    public static Bitmap captureLayout(StickerActivity stickerActivity) {

        Bitmap returnedBitmap = Bitmap.createBitmap(stickerActivity.imageFrame.getWidth(), stickerActivity.imageFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        stickerActivity.imageFrame.draw(canvas);
        return returnedBitmap;

    }


    public FrameLayout imageFrame;

    /**
     * Reached through loadBannerAdFor from the runnable that onCreate posts to adContainer, so the
     * container normally has its laid-out width by the time this runs.
     */
    public final void setupBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(this.getResources().getString(R.string.admob_banner_ads));
        // Clears the container first so that calling this again replaces the banner instead of
        // stacking a second one.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad size API takes density-independent pixels. For example, 1080 px at density 2.625
        // gives 411.43, which the int cast truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);


        // The SDK picks the banner height for the current orientation from this width.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        bannerAd.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new StickerBannerAdListener(this));
    }

    @Override
    public void onBackPressed(){
        // With a panel open, Back only hides the category panel, the items frame and the
        // background strip, and resets the flag; the activity stays open.
        if (panelOpen)
        {
            categoryLayout.setVisibility(View.GONE);
            itemsFrame.setVisibility(View.GONE);
            itemsFrame.setVisibility(View.GONE);
            bgImgLayout.setVisibility(View.GONE);
            panelOpen= false;
        }
        else if (!panelOpen){
            // The exit dialog is not cancelable, so Back and outside taps do nothing and only its
            // yes and no buttons close it; the no listener is handed this dialog so it can dismiss
            // it.
            Dialog dialog= new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.exit_dialog);
            Button btn_yes= (Button)dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new StickerCloseClickListener(this));

            Button btn_no= (Button)dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new StickerDialogDismissListener(this,dialog));

            // The promo block starts hidden and is shown only when MainActivity.apps has at least
            // one entry.
            LinearLayout dAdLayout =(LinearLayout)dialog.findViewById(R.id.dAdLayout);
            dAdLayout.setVisibility(View.GONE);

            TextView dAppTitle = (TextView)dialog.findViewById(R.id.dAppTitle);
            TextView dAppDesc = (TextView)dialog.findViewById(R.id.dAppDesc);
            Button dAppButton = (Button)dialog.findViewById(R.id.dAppButton);
            ImageView dImgIcon = (ImageView)dialog.findViewById(R.id.dImgIcon);
            ImageView dImgBanner = (ImageView)dialog.findViewById(R.id.dImgBanner);
            dImgBanner.setVisibility(View.VISIBLE);

            if(MainActivity.apps!=null && MainActivity.apps.size()>0){
                // One random index is picked and used for every text, image and both click
                // listeners, so they all describe the same entry. With 3 apps, the bounds passed
                // in are 0 and 2.
                int random = RandomUtil.randomInRange(0, MainActivity.apps.size()-1);
                dAdLayout.setVisibility(View.VISIBLE);
                dAppTitle.setText(MainActivity.apps.get(random).title);
                dAppDesc.setText(MainActivity.apps.get(random).description);
                dAppButton.setText(MainActivity.apps.get(random).buttonText);
                Glide.with(this)
                        .load(MainActivity.apps.get(random).icon).into(dImgIcon);
                Glide.with(this)
                        .load(MainActivity.apps.get(random).banner).into(dImgBanner);
                dAdLayout.setOnClickListener(new StickerAdLinkListener(this,random));
                dAppButton.setOnClickListener(new StickerPromoLinkListener(this,random));
            }



            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        // The same animation object is shared by the sticker and background panel listeners.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);

        previewImage= (ImageView) findViewById(R.id.iv_movImg);
        saveButton= (ImageView) findViewById(R.id.img_save);

        //Category Layout Sticker
        stickerLayout= (LinearLayout) findViewById(R.id.lyout_sticker);
        textLayout= (LinearLayout) findViewById(R.id.lyout_text);
        bgLayout= (LinearLayout) findViewById(R.id.lyout_bg);
        stickerBackButton = (ImageView)findViewById(R.id.s_back);

        hairLayout= (LinearLayout) findViewById(R.id.lyout_hair);
        capLayout= (LinearLayout) findViewById(R.id.lyout_cap);
        glassLayout= (LinearLayout) findViewById(R.id.lyout_glass);
        tattoLayout= (LinearLayout) findViewById(R.id.lyout_tatto);

        hairGallery= (Gallery)findViewById(R.id.gal_hair);
        capGallery= (Gallery)findViewById(R.id.gal_cap);
        glassGallery= (Gallery) findViewById(R.id.gal_glass);
        tattoGallery= (Gallery) findViewById(R.id.gal_tatto);
        bgGallery= (Gallery) findViewById(R.id.gal_bg);

        categoryLayout= (LinearLayout) findViewById(R.id.cat_sti);
        closeCategoryLayout = (LinearLayout)findViewById(R.id.cate_close);
        hairSubLayout= (LinearLayout)findViewById(R.id.subcate_hair);
        capSubLayout =(LinearLayout)findViewById(R.id.subcate_cap);
        glassSubLayout = (LinearLayout)findViewById(R.id.subcate_glass);
        tattoSubLayout = (LinearLayout)findViewById(R.id.subcate_tatto);
        bgImgLayout = (LinearLayout)findViewById(R.id.lyout_bg_img);

        itemsFrame = (FrameLayout)findViewById(R.id.rel_items);
        bgImage = (ImageView)findViewById(R.id.bg_img);

        // On a fresh instance this field is always null, so each created activity builds and
        // starts loading one interstitial; StickerShareAdCallback receives its events.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new StickerShareAdCallback(this));
        }

        // Reads a static bitmap left by ImageActivity; the touch listener attached next works on
        // this view.
        previewImage.setImageBitmap(ImageActivity.savedBitmap);
        setupTouchListener();

        stickerBackButton.setOnClickListener(new StickerBackClickListener(this));

        stickerLayout.setOnClickListener(new StickerShowLayerOneListener(this,animation));
        bgLayout.setOnClickListener(new StickerShowLayerTwoListener(this,animation));

        // imageFrame is assigned before any click can reach a listener, and both captureLayout and
        // addStickerView rely on it.
        imageFrame= (FrameLayout)findViewById(R.id.f_img);
        saveButton.setOnClickListener(new StickerActivityClickListener(this));

        hairLayout.setOnClickListener(new StickerShowLayerThreeListener(this));

        capLayout.setOnClickListener(new StickerShowLayerFourListener(this));
        glassLayout.setOnClickListener(new StickerShowLayerFiveListener(this));
        tattoLayout.setOnClickListener(new StickerToggleListener(this));

        // One adapter field is reused for each gallery, so after onCreate it refers to the tattoo
        // gallery's adapter; each gallery keeps its own adapter through setAdapter.
        adapter= new LargeGalleryAdapter(this, hairItems);
        hairGallery.setAdapter(adapter);
        hairGallery.setOnItemClickListener(new StickerItemClickListener(this));

        // capGallery is fed carItems and glassGallery is fed funnyItems, as written here.
        adapter= new LargeGalleryAdapter(this, carItems);
        capGallery.setAdapter(adapter);
        capGallery.setOnItemClickListener(new CapItemClickListener(this));


        adapter= new LargeGalleryAdapter(this, funnyItems);
        glassGallery.setAdapter(adapter);
        glassGallery.setOnItemClickListener(new GlassItemClickListener(this));

        adapter= new LargeGalleryAdapter(this, tattooItems);
        tattoGallery.setAdapter(adapter);
        tattoGallery.setOnItemClickListener(new TattooItemClickListener(this));

        bgAdapter= new SmallGalleryAdapter(this, backgroundItems);
        bgGallery.setAdapter(bgAdapter);
        bgGallery.setOnItemClickListener(new BgItemClickListener(this));

        closeCategoryLayout.setOnClickListener(new CategoryCloseClickListener(this));
        textLayout.setOnClickListener(new TextLayoutClickListener(this));
        adContainer = (FrameLayout)this.findViewById(R.id.ad_view_container);
        // post queues the runnable until after the view has been attached and laid out, which is
        // when setupBannerAd can read a real container width.
        adContainer.post(new LoadBannerAdRunnable(this));

    }
    /**
     * Gesture state for StickerTouchListener, which receives this activity. The listener keeps a
     * saved matrix alongside the live one, a start point and a mode that starts at 0.
     */
    public Matrix matrix= new Matrix();
    public PointF startPoint = new PointF();
    public Matrix savedMatrix = new Matrix();
    public int touchMode= 0;
    public LargeGalleryAdapter adapter;
    public SmallGalleryAdapter bgAdapter;

    /**
     * Builds a bitmap just large enough for a single line of text. The width is the measured
     * advance rounded to the nearest pixel, and the height is |ascent| + descent, also rounded.
     * Drawing at y = |ascent| puts the top of the tallest glyph at row 0. For example, an ascent
     * of -37.1 and a descent of 9.8 give a baseline of 37.1 and a height of (int)(47.4) = 47.
     * Empty text measures 0 wide, so createBitmap throws.
     */
    public Bitmap createTextBitmap(String text, float textSize, int textColor, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        float baseline = Math.abs(paint.ascent());
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Finger spacing when a pinch starts; the zoom is the later spacing divided by it.
     */
    public float startDistance= 1;
    /**
     * Further pinch and rotate state read and written by the touch listener: the midpoint between
     * the fingers, the raw finger coordinates (null until first set) and the start and current
     * angles.
     */
    public PointF midPoint = new PointF();
    public float pinchPoints[]= null;
    public float startRotation = 0;
    public float currentRotation = 0;
    /**
     * applyStickers must run before execute, because execute calls onPreExecute at once on this
     * thread and that is where the frame is captured; without it the sticker controls would appear
     * in the saved image.
     */
    public final void saveImageInCache()
    {
        Log.v("TAG", "saveImageInCache is called");
        applyStickers();
        new SaveImageTask().execute();
    }

    /**
     * Static entry point for callers that hold a reference to the activity.
     */
    public static void runSaveInCache(StickerActivity stickerActivity) {

        stickerActivity.saveImageInCache();
    }

    /**
     * Passes the full physical display size, including system bars, to the new sticker view. On
     * API 17 and later getRealMetrics provides it. Earlier versions call the hidden getRawWidth
     * and getRawHeight methods by reflection. If reflection fails, both values stay 0 and are
     * passed as they are.
     */
    public void addStickerView(Context con, Bitmap viewbitmap){
        int width = 0;
        int height = 0;
        DisplayMetrics metrics= new DisplayMetrics();
        Display display = this.getWindowManager().getDefaultDisplay();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //new pleasant way to get real metrics
            display.getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;

        } else {
            //reflection for older versions
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
                height = (Integer) mGetRawH.invoke(display);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }


        ClipArtView iv_sticker = new ClipArtView(con, viewbitmap,width,height);
        // Added as the last child, so the new sticker draws above the photo and every earlier
        // sticker.
        imageFrame.addView(iv_sticker);
        // Ids start at 1000 and only increase, so no two stickers in one activity instance share
        // an id, even after removals.
        iv_sticker.setId(nextViewId++);

        iv_sticker.setOnClickListener(new StickerResetClickListener(this));
    }


    public int nextViewId= 1000;
    /**
     * Only ClipArtView children have their controls hidden; the photo and any other children of
     * the frame are left as they are.
     */
    public void applyStickers(){
        for (int i = 0; i < imageFrame.getChildCount(); i++)
        {

            if (imageFrame.getChildAt(i) instanceof ClipArtView)
            {


                ((ClipArtView) imageFrame.getChildAt(i)).hideControls();
            }
        }
    }

    /**
     * Builds the sticker from the static text, size, colour and typeface fields that TextActivity
     * leaves behind; called when the text screen returns successfully.
     */
    public void addTextSticker(){
        addStickerView(StickerActivity.this, createTextBitmap(TextActivity.enteredText, TextActivity.textSize, TextActivity.textColor, TextActivity.fontTypeface));
    }

    public void setupTouchListener(){
        previewImage.setOnTouchListener(new StickerTouchListener(this));
    }
    /**
     * Each array is handed to its gallery's adapter in onCreate: 16 hair, 20 car, 20 funny, 20
     * tattoo and 15 background entries.
     */
    public Integer[] hairItems = {R.drawable.hair_01, R.drawable.hair_02, R.drawable.hair_03, R.drawable.hair_04,
            R.drawable.hair_05, R.drawable.hair_06, R.drawable.hair_07, R.drawable.hair_08,
            R.drawable.hair_09, R.drawable.hair_10, R.drawable.hair_11, R.drawable.hair_12,
            R.drawable.hair_13, R.drawable.hair_14, R.drawable.hair_15, R.drawable.hair_16};
    public Integer[] carItems = {R.drawable.car_01, R.drawable.car_02, R.drawable.car_03, R.drawable.car_04,
            R.drawable.car_05, R.drawable.car_06, R.drawable.car_07, R.drawable.car_08,
            R.drawable.car_09, R.drawable.car_10, R.drawable.car_11, R.drawable.car_12,
            R.drawable.car_13, R.drawable.car_14, R.drawable.car_15, R.drawable.car_16,
            R.drawable.car_17, R.drawable.car_18, R.drawable.car_19, R.drawable.car_20};
    public Integer[] funnyItems = {R.drawable.funny_01, R.drawable.funny_02, R.drawable.funny_03, R.drawable.funny_04,
            R.drawable.funny_05, R.drawable.funny_06, R.drawable.funny_07, R.drawable.funny_08,
            R.drawable.funny_09, R.drawable.funny_10, R.drawable.funny_11, R.drawable.funny_12,
            R.drawable.funny_13, R.drawable.funny_14, R.drawable.funny_15, R.drawable.funny_16,
            R.drawable.funny_17, R.drawable.funny_18, R.drawable.funny_19, R.drawable.funny_20};
    public Integer[] tattooItems = {R.drawable.tattoo_01, R.drawable.tattoo_02, R.drawable.tattoo_03, R.drawable.tattoo_04,
            R.drawable.tattoo_05, R.drawable.tattoo_06, R.drawable.tattoo_07, R.drawable.tattoo_08,
            R.drawable.tattoo_09, R.drawable.tattoo_10, R.drawable.tattoo_11, R.drawable.tattoo_12,
            R.drawable.tattoo_13, R.drawable.tattoo_14, R.drawable.tattoo_15, R.drawable.tattoo_16,
            R.drawable.tattoo_17, R.drawable.tattoo_18, R.drawable.tattoo_19, R.drawable.tattoo_20};
    public Integer[] backgroundItems = {R.drawable.b01, R.drawable.b02, R.drawable.b03, R.drawable.b04,
            R.drawable.b05, R.drawable.b06, R.drawable.b07, R.drawable.b08,
            R.drawable.b09, R.drawable.b10, R.drawable.b11, R.drawable.b12,
            R.drawable.b13, R.drawable.b14, R.drawable.b15};
    /**
     * Assigned in onCreate; onBackPressed hides itemsFrame when it closes the panels.
     */
    public ImageView bgImage;
    public FrameLayout itemsFrame;

    /**
     * Runs on the background thread of SaveImageTask. The file goes in a fixed folder under the
     * external storage root, named from the current time as 8 digits, an underscore, 6 digits and
     * ".jpeg". Two saves within the same second get the same name, and the second write replaces
     * the first. If the folder cannot be created, the FileOutputStream constructor throws and the
     * catch block marks the save as failed.
     */
    public final void saveBitmap(Bitmap mBitmap)
    {
        Log.v("TAG", "saveImageInCache is called");
        File sdcard = Environment.getExternalStorageDirectory();
        File folder = new File(sdcard.getAbsolutePath() + "/Men Suit Photo");
        folder.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateandTime = sdf.format(new Date());
        String fileName = currentDateandTime + ".jpeg";

        File file = new File(folder, fileName);
        file.renameTo(file);
        savedImagePath = sdcard.getAbsolutePath() + "/Men Suit Photo/" + fileName;
        MediaScannerConnection.scanFile(StickerActivity.this, new String[]
                {
                        file.toString()
                }, null, new MediaScanCompletedListener(this));

        Log.d("cache uri=", savedImagePath);
        try
        {
            // The bitmap is encoded once into memory only to measure savedImageSize, then encoded
            // again straight into the file.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            savedImageSize = out.toByteArray().length;

            FileOutputStream fos = new FileOutputStream(file);
            // The finally block closes the stream even when compress or flush throws, and the
            // exception still reaches the outer catch.
            try {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            // Sent only after the file has been fully written, so the scanner sees the finished
            // image.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(savedImagePath))));

        }
        catch (Exception e)
        {
            e.printStackTrace();
            savedImagePath = null;
        }
    }

    /**
     * Neither Back nor an outside tap can close the dialog, so the user cannot interact while the
     * save runs; it must be dismissed in code.
     */
    public final void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait.");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            addTextSticker();
        }

    }

    /**
     * Captures the edited frame on the UI thread and saves it off it, then moves on to the share
     * screen or an ad, or shows that the save failed.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... unused)
        {
            saveBitmapFor(StickerActivity.this,stickerBitmap);
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            pendingFlag = 0;
            if (savedImagePath == null) {
                progressDialog.dismiss();
                Toast.makeText(StickerActivity.this, "Image not saved", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                progressDialog.dismiss();
                Intent i = new Intent(StickerActivity.this, Share_Activity.class);
                startActivity(i);
            }

        }

        @Override
        public void onPreExecute()
        {
            // Runs on the UI thread before doInBackground, so the progress dialog is up before the
            // save begins.
            super.onPreExecute();
            showProgressFor(StickerActivity.this);
            // Draws the frame's views into a bitmap on the UI thread that owns them; the stickers'
            // controls were already hidden by applyStickers, so they are not in the capture.
            stickerBitmap = captureLayout(StickerActivity.this);
        }
    }

    /**
     * This class only writes it, setting it to 0 in onPostExecute after every save, whether or not
     * the save succeeded.
     */
    public int pendingFlag = 0;

    /**
     * Static wrapper called from doInBackground, so the JPEG write happens on the background
     * thread.
     */
    public static void saveBitmapFor(StickerActivity stickerActivity, Bitmap stickerBitmap) {
       stickerActivity.saveBitmap(stickerBitmap);
    }

    /**
     * Static wrapper used by LoadBannerAdRunnable after the container has been laid out.
     */
    public static void loadBannerAdFor(StickerActivity stickerActivity) {
        stickerActivity.setupBannerAd();
    }

    /**
     * Static wrapper called from onPreExecute on the UI thread, before the capture and the write.
     */
    public static void showProgressFor(StickerActivity stickerActivity) {
        stickerActivity.showProgress();
    }
}
