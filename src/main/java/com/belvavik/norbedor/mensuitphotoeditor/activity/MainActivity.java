/*
 * Home screen: onCreate wires the share, rate, privacy and start buttons and a three-column grid,
 * then checks connectivity. With a connection, loadServices sends a POST request for the app list,
 * and ServiceResponseListener or ResponseErrorListener receives the outcome. Without one, it jumps
 * straight to StartActivity and finishes. The static services, promotions and apps lists live as
 * long as the process and are read by other activities; ImageActivity's exit dialog, for example,
 * reads promotions.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.norbedor.listeners.ExitClickListener;
import app.norbedor.listeners.GoToStartListener;
import app.norbedor.listeners.MainDialogDismissListener;
import app.norbedor.listeners.MainMediumAdClickListener;
import app.norbedor.listeners.MainSmallAdClickListener;
import app.norbedor.listeners.PackageCodeRequest;
import app.norbedor.listeners.PersistingHandlerCallback;
import app.norbedor.listeners.PrivacyClickListener;
import app.norbedor.listeners.RateClickListener;
import app.norbedor.listeners.ResponseErrorListener;
import app.norbedor.listeners.ServiceResponseListener;
import app.norbedor.listeners.ShareAppListener;
import app.norbedor.model.AppInfo;
import app.norbedor.model.AppItem;
import app.norbedor.model.PromoItem;
import app.norbedor.editor.core.util.RandomUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.belvavik.norbedor.mensuitphotoeditor.R;

import java.util.ArrayList;

public class MainActivity extends Activity {

    public Button startButton;
    public ImageView shareButton;
    public ImageView rateButton;
    public ImageView privacyButton;
    public LinearLayout topLayout;
    public RecyclerView serviceRecycler;
    /**
     * loadServices clears this list before each request, so a reload does not append to old
     * entries.
     */
    public static ArrayList<AppInfo> services = new ArrayList<>();
    public static ArrayList<PromoItem> promotions = new ArrayList<>();
    public static ArrayList<AppItem> apps = new ArrayList<>();

    /**
     * Created during field initialization on the main thread, so it uses the main looper; messages
     * are handled by PersistingHandlerCallback with this activity.
     */
    public Handler handler = new Handler(new PersistingHandlerCallback(this));
    /**
     * Static accessor so listener classes can post to this activity's handler.
     */
    public static Handler getHandler(MainActivity mainActivity) {
        return mainActivity.handler;
    }


    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the image editor's exit dialog, this one can be closed with back. Hiding txt_back
        // and showing txt_exit makes the shared exit_dialog layout read as an app exit prompt.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialog);

        final TextView tvBack = (TextView) dialog.findViewById(R.id.txt_back);
        final TextView tvExit = (TextView) dialog.findViewById(R.id.txt_exit);

        tvBack.setVisibility(View.GONE);
        tvExit.setVisibility(View.VISIBLE);

        Button yeaBtn = (Button) dialog.findViewById(R.id.btn_yes);
        yeaBtn.setOnClickListener(new ExitClickListener(this));

        Button noBtn = (Button) dialog.findViewById(R.id.btn_no);
        noBtn.setOnClickListener(new MainDialogDismissListener(this, dialog));

        final LinearLayout adLay = dialog.findViewById(R.id.dAdLayout);
        adLay.setVisibility(View.GONE);
        final TextView dTitle = dialog.findViewById(R.id.dAppTitle);
        final TextView dDesc = dialog.findViewById(R.id.dAppDesc);
        final Button dButton = dialog.findViewById(R.id.dAppButton);
        final ImageView dIcon = dialog.findViewById(R.id.dImgIcon);
        final ImageView dBanner = dialog.findViewById(R.id.dImgBanner);
        dBanner.setVisibility(View.GONE);

        dialog.show();
        // Same selection as in the image editor: one random index with bounds 0 and size-1 fills
        // every field and goes to both listeners, and an empty list keeps the area hidden.
        if(MainActivity.promotions!=null && MainActivity.promotions.size()>0){
            int rRandomInt=RandomUtil.randomInRange(0,MainActivity.promotions.size()-1);
            adLay.setVisibility(View.VISIBLE);
            dTitle.setText(MainActivity.promotions.get(rRandomInt).title);
            dDesc.setText(MainActivity.promotions.get(rRandomInt).description);
            dButton.setText(MainActivity.promotions.get(rRandomInt).buttonText);
            Glide.with(this).load(MainActivity.promotions.get(rRandomInt).icon).into(dIcon);
            adLay.setOnClickListener(new MainSmallAdClickListener(this, rRandomInt));
            dButton.setOnClickListener(new MainMediumAdClickListener(this, rRandomInt));

        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        topLayout = (LinearLayout) findViewById(R.id.linTop1);
        startButton = (Button) findViewById(R.id.btnStart);
        startButton.setOnClickListener(new GoToStartListener(this));

        shareButton = (ImageView) findViewById(R.id.img_share);
        shareButton.setOnClickListener(new ShareAppListener(this));

        rateButton = (ImageView) findViewById(R.id.img_rate);
        rateButton.setOnClickListener(new RateClickListener(this));

        privacyButton = (ImageView) findViewById(R.id.img_privacy);
        privacyButton.setOnClickListener(new PrivacyClickListener(this));

        serviceRecycler = (RecyclerView) findViewById(R.id.recService);
        // Grid items are laid out three per row.
        serviceRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline; a
        // connection still being set up counts as connected.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            loadServices();
        }
        else{
            Intent intent = new Intent(MainActivity.this, StartActivity.class);
            // CLEAR_TOP together with finish removes this screen, so back from StartActivity does
            // not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }




    public void loadServices() {

        // The top layout stays hidden while the list loads.
        topLayout.setVisibility(View.GONE);
        services.clear();
        // Builds the request to the server.
        PackageCodeRequest stringRequest = new PackageCodeRequest(this, Request.Method.POST, PreferenceManager.getDefaultSharedPreferences(this).getString("app_list_url", "http://api.example/api/apps/list"),
                new ServiceResponseListener(this),
                new ResponseErrorListener(this)
        );
        // The POST goes to the URL stored under app_list_url in default shared preferences, with a
        // built-in fallback when that key is unset. Each attempt may wait 90000 ms (90 s), with
        // Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));




        //this is the code to add the request to the queue.
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
