/*
 * Shows the image that StickerActivity has just saved and lets the user share it to other apps.
 * onCreate reads static state held by StickerActivity: its progress dialog, the bitmap, the saved
 * path and the size in KB. Those values must therefore be set before this activity starts.
 * onCreate then routes every button to onClick and posts ShareActivityRunnable to the ad
 * container, which reaches onShareReady and loadBannerAd once the container is attached. onClick
 * builds one ACTION_SEND intent with a FileProvider URI for the saved file, then goes back, goes
 * home, opens a chooser or targets a single app.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.norbedor.listeners.ShareActivityRunnable;
import app.norbedor.listeners.ShareAdListener;

import com.belvavik.norbedor.mensuitphotoeditor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class Share_Activity extends Activity implements View.OnClickListener{
    public CircleImageView finalImageView;
    public ImageView backButton;
    public LinearLayout shareButton;
    public LinearLayout facebookButton;
    public LinearLayout instagramButton;
    public LinearLayout whatsAppButton;
    public ImageView homeButton;
    public TextView pathText;
    public TextView sizeText;
    /**
     * Leading line of the EXTRA_TEXT sent with every share; the store listing link for this
     * package follows it.
     */
    public String shareTitle = "Men Suit Editor";
    /**
     * Holds at most one banner, because loadBannerAd clears it before adding a fresh AdView.
     */
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Builds a new banner on each call and sizes it as an anchored adaptive banner for the
     * container's width in dp. It should run once the container has a width; otherwise the full
     * screen width is used.
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ads));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize;

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // The container is not laid out yet, fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: a 1080 px container at density 2.75 gives 392.7, so
        // 392 dp is requested.
        int adWidth = (int) (adWidthPixels / density);

        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit ID and the size are both set above, and the SDK needs both before loadAd.
        adView.loadAd(adRequest);

        adView.setAdListener(new ShareAdListener(this));


    }

    /**
     * Posted from onCreate through ShareActivityRunnable, once the ad container is laid out.
     */
    public static void onShareReady(Share_Activity activity) {
        activity.loadBannerAd();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Dereferences StickerActivity's static dialog, so that dialog must be non-null when this
        // screen opens.
        StickerActivity.progressDialog.dismiss();

        this.finalImageView = (CircleImageView) findViewById(R.id.ivFinalImage);
        this.finalImageView.setImageBitmap(StickerActivity.stickerBitmap);
        this.finalImageView.setOnClickListener(this);

        this.backButton = (ImageView) findViewById(R.id.imageBack);
        this.backButton.setOnClickListener(this);

        this.shareButton = (LinearLayout) findViewById(R.id.sharebtn);
        this.shareButton.setOnClickListener(this);

        this.pathText = (TextView) findViewById(R.id.img_path);
        // The same saved path is the file shared in onClick, so this label shows the file that
        // will be sent.
        this.pathText.setText(StickerActivity.savedImagePath);

        this.sizeText = (TextView) findViewById(R.id.img_size);
        System.out.println(", File size : " + StickerActivity.savedImageSize + " KB");
        // savedImageSize is shown as a number followed by a KB suffix; no unit conversion happens
        // here.
        this.sizeText.setText(StickerActivity.savedImageSize + " KB");

        this.facebookButton = (LinearLayout) findViewById(R.id.share_fb);
        this.facebookButton.setOnClickListener(this);

        this.whatsAppButton = (LinearLayout) findViewById(R.id.share_wp);
        this.whatsAppButton.setOnClickListener(this);

        this.instagramButton = (LinearLayout) findViewById(R.id.share_insta);
        this.instagramButton.setOnClickListener(this);

        this.homeButton = (ImageView) findViewById(R.id.img_home);
        this.homeButton.setOnClickListener(this);

        this.adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner until the container is attached and laid out, so getWidth in
        // loadBannerAd can return the real width.
        this.adContainer.post(new ShareActivityRunnable(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

    public void onClick(View view) {
        // The share intent is built on every click, before the id is checked, so back and home
        // also resolve savedImagePath through the FileProvider.
        String dynamicLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.shareTitle + "\n Created By : " + dynamicLink);
        // The authority is the package name plus ".provider" and must match the provider declared
        // for the app. The file must lie in a path that provider exposes, or getUriForFile throws.
        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(StickerActivity.savedImagePath)));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this grant the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        switch (view.getId()) {
            case R.id.imageBack:
                onBackPressed();
                return;
            case R.id.img_home:
                Intent intent = new Intent(this, StartActivity.class);
                // The clear flags remove the activities above StartActivity, and finish closes
                // this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;

            case R.id.sharebtn:
                try {
                    startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                    Toast.makeText(Share_Activity.this, "try again",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.share_fb:
                try {
                    // setPackage limits delivery to one app. If that app is not installed,
                    // startActivity throws ActivityNotFoundException and the catch shows a toast
                    // instead.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.share_insta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.share_wp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                return;
            // Clicks from any other registered view, including finalImageView, match no case and
            // do nothing.
            default:
                return;
        }
    }
}
