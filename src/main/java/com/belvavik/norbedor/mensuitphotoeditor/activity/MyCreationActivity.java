/*
 * Gallery of saved images: loadCreations scans a folder on external storage and keeps image files
 * larger than 1 KB, newest first, in the static creationPaths. ImageGridAdapter shows these paths
 * in a grid. onCreate scans before building the grid and onResume scans again, so images saved
 * elsewhere appear on return. emptyLayout shows whenever nothing qualifies, and the banner is
 * started by a runnable posted to the ad container.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.norbedor.listeners.CloseClickListener;
import app.norbedor.listeners.CreationItemClickListener;
import app.norbedor.listeners.CreationRefreshRunnable;
import app.norbedor.listeners.MyCreationAdListener;
import app.ui.adapter.ImageGridAdapter;

import com.belvavik.norbedor.mensuitphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCreationActivity extends Activity {
    public ImageView backButton;
    public static GridView creationGrid;
    public File[] files;
    public static LinearLayout emptyLayout;
    public AdView bannerAdView;
    public FrameLayout adContainer;
    /**
     * Static, so other classes can reach it; every loadCreations call clears and refills it.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    public ImageGridAdapter creationAdapter;

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }

    /**
     * Same sizing as the image editor's banner: a fresh AdView replaces the container's children
     * and is sized to the container width in dp, falling back to the screen width before layout.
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

        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new MyCreationAdListener(this));

    }
    public static void triggerBannerAd(MyCreationActivity mycreationActivity) {
        mycreationActivity.loadBannerAd();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);

        creationPaths.clear();
        // The scan runs before the adapter is built, so the grid's first draw already has the
        // paths.
        loadCreations(new File(Environment.getExternalStorageDirectory().getPath() + "/Men Suit Photo/"));


        creationGrid = (GridView)findViewById(R.id.cre_grid);
        creationAdapter=new ImageGridAdapter(this,creationPaths);
        creationGrid.setAdapter(creationAdapter);
        creationGrid.setOnItemClickListener(new CreationItemClickListener(this));

        backButton=(ImageView)findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CloseClickListener(this));

        emptyLayout=(LinearLayout)findViewById(R.id.empty_video);

        // AdMob
        adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
        adContainer.post(new CreationRefreshRunnable(this));
        // Decided once from the first scan; onResume updates it after each rescan.
        if (creationPaths.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }


    /**
     * listFiles returns null when the path is not a readable directory; that case only shows a
     * toast and leaves the list empty. An existing but empty folder gives an empty array and no
     * toast.
     */
    public final void loadCreations(File file) {
        creationPaths.clear();
        files = file.listFiles();
        if (files != null) {
            // Names are the save time, so in name order the last file is the newest.
            Arrays.sort(files);
            // Walking from the last index reverses the sorted order.
            for (int i = files.length - 1; i >= 0; --i) {


                String path = files[i].toString();
                File imageFile = new File(path);
                Log.d(imageFile.length()+"", imageFile.length()+"");
                // Files of 1024 bytes or less are only logged and skipped, not deleted; a
                // 1025-byte file passes. The extension check uses a case-sensitive contains on the
                // full path, so ".JPG" files are left out.
                if (imageFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg")) {
                        creationPaths.add(path);
                    }
                }
            }
        }
            else{
                Toast.makeText(this, "Empty Folder", Toast.LENGTH_SHORT).show();
            }
    }




    @Override
    public void onResume() {
        super.onResume();
        try {
            creationPaths.clear();
            loadCreations(new File(Environment.getExternalStorageDirectory().getPath() + "/Men Suit Photo/"));
            creationAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(creationPaths.isEmpty() ? View.VISIBLE : View.GONE);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


}
