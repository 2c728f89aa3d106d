/*
 * Runs the home screen. It restores a cached JSON list of promoted apps from default
 * SharedPreferences, shuffles the list into a horizontal RecyclerView, wires the menu buttons to
 * listener objects, and starts loading a native ad through AdLoader and an interstitial. The image
 * flow runs through onActivityResult: a picker result with pickImageRequestCode is forwarded to
 * CropImageActivity. The crop result is stored in croppedUri, which then either shows the loaded
 * interstitial or opens ImageActivity directly. Back press opens a non-cancelable exit dialog that
 * may feature a random entry from MainActivity.promotions, and bindNativeAd fills a
 * UnifiedNativeAdView from a loaded native ad.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import app.norbedor.editor.core.listeners.AdLoadListener;
import app.norbedor.listeners.AppStoreOpenClickListener;
import app.norbedor.listeners.AppStoreOpenListener;
import app.norbedor.listeners.DialogDismissClickListener;
import app.norbedor.editor.core.listeners.NativeAdLoadedListener;
import app.norbedor.listeners.PermissionHost;
import app.norbedor.listeners.PickImageClickListener;
import app.norbedor.listeners.PrivacyClickListener;
import app.norbedor.listeners.RateClickListener;
import app.norbedor.listeners.ShareAppClickListener;
import app.norbedor.listeners.StartFinishClickListener;
import app.norbedor.listeners.StartNavigationAdListener;
import app.norbedor.listeners.StoreLinkItemListener;
import app.norbedor.editor.core.listeners.VideoLifecycleListener;
import app.ui.adapter.MainAdAdapter;
import app.norbedor.model.AppInfo;
import app.norbedor.model.PromoItem;
import app.norbedor.editor.core.util.AppInfoTypeToken;
import app.norbedor.editor.core.util.RandomUtil;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class StartActivity extends Activity {
    /**
     * Request code matched in onActivityResult for the picker result; the picker must be started
     * with this same value.
     */
    public static int pickImageRequestCode = 1;
    public LinearLayout creditsLayout;
    /**
     * Set on each successful crop before the interstitial is shown, and read from outside through
     * getImageUri.
     */
    public Uri croppedUri;

    /**
     * Created and loaded once in onCreate so it has time to load before a crop finishes;
     * onActivityResult shows it only if isLoaded.
     */
    public InterstitialAd interstitialAd;
    public RecyclerView adsRecyclerView;

    public LinearLayout startLayout;

    public String[] permissions= new String[]{Manifest.permission.INTERNET,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Replaced by the parsed cache in onCreate, so it is null when nothing was cached or the
     * cached text is empty.
     */
    public ArrayList<AppInfo> adList =new ArrayList<>();

    public UnifiedNativeAd nativeAd;

    /**
     * Reset to 0 on every successful crop result.
     */
    public int destination = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_start);
        this.startLayout = (LinearLayout) findViewById(R.id.lin_start);

        this.creditsLayout = (LinearLayout) findViewById(R.id.lin_cre);
        adsRecyclerView=findViewById(R.id.m_recAds);
        adsRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        // The cache lives under the key "service" in the default preferences. An absent key leaves
        // json null and the recycler without an adapter.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson=new Gson();

        // Read the cached list of promoted apps, stored as JSON
        String json = preferences.getString("service",null);
        Type listType = new AppInfoTypeToken().getType();
        Object parsed;
        if (json == null) {
            parsed = null;
        } else {
            // Parsing follows the same steps as Gson.fromJson: a lenient first read, with an empty
            // document mapped to null. Any other read error becomes a JsonSyntaxException, which
            // is not caught here and so leaves onCreate.
            StringReader stringReader = new StringReader(json);
            JsonReader jsonReader = gson.newJsonReader(stringReader);
            boolean wasLenient = jsonReader.isLenient();
            boolean isEmpty = true;
            jsonReader.setLenient(true);
            try {
                // peek decides whether the text is empty: for "" it throws EOFException while
                // isEmpty is still true, so parsed becomes null.
                jsonReader.peek();
                isEmpty = false;
                parsed = gson.getAdapter(TypeToken.get(listType)).read(jsonReader);
            } catch (EOFException e) {
                // An EOFException after a token was seen means the JSON ended early, for example
                // "[{". That case is reported as a syntax error rather than as null.
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
                parsed = null;
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } finally {
                // Restoring the original leniency makes the trailing check below use the reader's
                // own setting rather than the lenient one.
                jsonReader.setLenient(wasLenient);
            }
            if (parsed != null) {
                try {
                    // A list followed by more content, such as "[] []", is rejected with an
                    // exception, so trailing data is never silently ignored.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // Unchecked cast of whatever the adapter read, using the type supplied by
        // AppInfoTypeToken.
        this.adList = (ArrayList<AppInfo>) parsed;
        // An empty list "[]" parses fine but fails this size check, so no adapter is set.
        if(this.adList!=null && this.adList.size()>0) {
            // Shuffled in place, so the promoted apps appear in a different order on each
            // creation.
            Collections.shuffle(adList);
            adsRecyclerView.setAdapter(new MainAdAdapter(this, adList, new StoreLinkItemListener(this)));
        }
        // Keeps the recycler from taking initial focus; focus is requested on the ad placeholder
        // instead.
        findViewById(R.id.m_recAds).setFocusable(false);
        findViewById(R.id.fl_adplaceholder).requestFocus();

        startLayout.setOnClickListener(new PickImageClickListener(this));
        ((LinearLayout) findViewById(R.id.img_share)).setOnClickListener(new ShareAppClickListener(this));

        ((LinearLayout) findViewById(R.id.img_rate)).setOnClickListener(new RateClickListener(this));
        ((LinearLayout) findViewById(R.id.img_privacy)).setOnClickListener(new PrivacyClickListener(this));
        this.creditsLayout.setOnClickListener(new PermissionHost(this));

        // Initializes the Mobile Ads SDK before any ad request made below.
        MobileAds.initialize(this);

        String adUnitId = getResources().getString(R.string.admob_ad_unit_id);
        // NativeAdLoadedListener receives each loaded native ad and AdLoadListener receives load
        // events; the video options are left at their defaults.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);
        adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        AdLoadListener adLoadListener = new AdLoadListener(this);
        adLoaderBuilder.withAdListener(adLoadListener);
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // The null guard means the interstitial is created and requested only if none exists on
        // this instance; the listener is attached after the load request.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
            interstitialAd.setAdListener(new StartNavigationAdListener(this));
        }

    }

    /**
     * Static accessor that returns croppedUri, which is null until a crop has succeeded on that
     * instance.
     */
    public static Uri getImageUri(StartActivity activity) {
        return activity.croppedUri;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is handed to the cropper inside a nested bundle; its
        // result comes back with request code 203.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {
            Uri sourceUri = data.getData();
            if (sourceUri != null) {
                CropImageOptions options = new CropImageOptions();
                // validate checks the default options before they are parceled to the crop
                // activity.
                options.validate();
                Intent intent = new Intent();
                intent.setClass(this, CropImageActivity.class);
                Bundle bundle = new Bundle();
                // CropImageActivity reads the source URI and the options from these keys inside
                // the "bundle" extra.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                return;
            }
            // Reached only when the picker returned OK with data but no URI.
            Toast.makeText(this, "Error on selected image", Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The crop result parcel is stored under "CROP_IMAGE_EXTRA_RESULT", and getUri gives
            // the cropped image location.
            CropImage.ActivityResult cropResult = data != null
                    ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            Uri resultUri = cropResult.getUri();
            this.destination = 0;
            this.croppedUri = resultUri;
            // With a loaded interstitial, only the ad is shown here and ImageActivity is not
            // started by this method. Otherwise ImageActivity opens at once with the cropped URI
            // as its data.
            if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            } else {
                Intent intent = new Intent(this, ImageActivity.class);
                intent.setData(resultUri);
                startActivity(intent);
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            finish();
            System.exit(0);
        }
    }

    /**
     * super is not called, so pressing back only opens this dialog. What happens next depends on
     * the listeners attached to its yes and no buttons.
     */
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so back presses and outside taps do not dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        TextView exitTextView = (TextView) dialog.findViewById(R.id.txt_exit);
        ((TextView) dialog.findViewById(R.id.txt_back)).setVisibility(View.GONE);
        exitTextView.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new StartFinishClickListener(this));
        ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new DialogDismissClickListener(this, dialog));
        LinearLayout adLayout = (LinearLayout) dialog.findViewById(R.id.dAdLayout);
        // The promotion block starts hidden and is shown only when MainActivity.promotions has at
        // least one entry.
        adLayout.setVisibility(View.GONE);
        TextView appTitle = (TextView) dialog.findViewById(R.id.dAppTitle);
        TextView appDesc = (TextView) dialog.findViewById(R.id.dAppDesc);
        Button appButton = (Button) dialog.findViewById(R.id.dAppButton);
        ImageView dImgIcon = (ImageView) dialog.findViewById(R.id.dImgIcon);
        ((ImageView) dialog.findViewById(R.id.dImgBanner)).setVisibility(View.GONE);
        dialog.show();

        // Static list read from MainActivity; it may be null, which the check below handles.
        ArrayList<PromoItem> promotions = MainActivity.promotions;
        if(promotions!=null && promotions.size()>0)
        {
            // Show a random promoted app in the exit dialog
            int index = RandomUtil.randomInRange(0, promotions.size()-1);

            adLayout.setVisibility(View.VISIBLE);
            appTitle.setText(promotions.get(index).title);
            appDesc.setText(promotions.get(index).description);
            appButton.setText(promotions.get(index).buttonText);

            // Glide loads the icon asynchronously, so the dialog is already showing before the
            // image appears.
            Glide.with(this).load(promotions.get(index).icon).into(dImgIcon);
            adLayout.setOnClickListener(new AppStoreOpenClickListener(this, index));
            appButton.setOnClickListener(new AppStoreOpenListener(this, index));
        }
    }
    /**
     * Registers each asset view with the native ad view, fills the assets the ad provides, hides
     * those it lacks, and then attaches the ad. Missing text assets become INVISIBLE and keep
     * their space, while a missing icon becomes GONE and collapses.
     */
    public final void bindNativeAd(UnifiedNativeAd nativeAd,UnifiedNativeAdView unifiedNativeAdView) {
        // These IDs must exist in the inflated ad layout, because the getters below dereference
        // the registered views without null checks.
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after every asset view is registered and filled, so the SDK ties the ad
        // to the complete view.
        unifiedNativeAdView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        // Video lifecycle callbacks are attached only when the ad carries video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
        }
    }

}
