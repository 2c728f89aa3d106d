/*
 * Shows the saved creations listed in MyCreationActivity.creationPaths in a ViewPager, opening at
 * the index passed as the "id" extra, with share and delete buttons. Delete asks for confirmation,
 * then removes the file and its path from that shared static list. It shows MyCreationActivity's
 * empty layout when the list empties and broadcasts a media-scan intent. visitedPages is static,
 * so it is shared by every instance and keeps growing.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.norbedor.listeners.FinishClickListener;
import app.norbedor.listeners.GridPageChangeListener;
import app.norbedor.listeners.ShareImageClickListener;
import app.norbedor.listeners.DeleteImageClickListener;
import app.norbedor.listeners.DialogCancelClickListener;
import app.norbedor.listeners.DeleteConfirmClickListener;
import app.ui.adapter.SquarePagerAdapter;

import com.belvavik.norbedor.mensuitphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("Registered")
public class Grid_SingleView_Activity extends Activity {
    public LinearLayout deleteButton;
    public String appTitle;
    public ImageView backButton;
    public int currentPosition;
    public static ArrayList<String> visitedPages;
    public SquarePagerAdapter imageAdapter;
    public LinearLayout shareButton;
    public ViewPager pager;


    @Override
    public void onBackPressed() {
        finish();
    }

    public Grid_SingleView_Activity() {
        this.currentPosition = 0;
        this.appTitle = "Men Suit Editor";
    }

    /**
     * Static accessor so listener classes can read the title string.
     */
    public static String getAppTitle(Grid_SingleView_Activity activity) {
        return activity.appTitle;
    }

    static {
        visitedPages = new ArrayList<String>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_singleview);

        pager = findViewById(R.id.pager);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new FinishClickListener(this));
        // The "id" extra is the pager index to open on; a missing extras bundle throws here.
        int currentPosition = getIntent().getExtras().getInt("id");
        // The adapter shares MyCreationActivity's path list, so deleteImage's removals reach it
        // once notifyDataSetChanged is called.
        imageAdapter = new SquarePagerAdapter(Grid_SingleView_Activity.this, MyCreationActivity.creationPaths);
        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(currentPosition);
        visitedPages.add(String.valueOf(this.currentPosition));
        pager.setOnPageChangeListener(new GridPageChangeListener(this));
        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new ShareImageClickListener(this));
        deleteButton = findViewById(R.id.del_btn);
        deleteButton.setOnClickListener(new DeleteImageClickListener(this));

    }


    /**
     * Static entry point used by the delete button's listener.
     */
    public static void showDeleteConfirm(Grid_SingleView_Activity activity, int position) {
        activity.showDeleteConfirm(position);
    }

    public final void showDeleteConfirm(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Delete Image");
        alertDialog.setMessage("Are you sure you want to delete this Image?");
        // The position is fixed when the dialog is built, so Yes deletes the image that was
        // current when Delete was tapped; a cancelable dialog dismissed by back or outside touch
        // deletes nothing.
        DeleteConfirmClickListener deleteConfirmClickListener = new DeleteConfirmClickListener(this, position);
        alertDialog.setPositiveButton("Yes", deleteConfirmClickListener);
        DialogCancelClickListener cancelClickListener = new DialogCancelClickListener(this);
        alertDialog.setNegativeButton("No", cancelClickListener);
        alertDialog.setIcon(R.mipmap.ic_launcher_round);
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }

    /**
     * position must be a valid index into creationPaths, or get throws IndexOutOfBoundsException.
     */
    public void deleteImage(int position) {
        if (!(MyCreationActivity.creationPaths == null || MyCreationActivity.creationPaths.size() == 0)) {
            File file = new File(MyCreationActivity.creationPaths.get(position));
            if (file.delete()) {
                // The path is dropped from the shared list only when the file delete succeeds.
                MyCreationActivity.creationPaths.remove(position);
                // When the last image is gone, the empty-state layout is shown and this screen
                // closes.
                if (MyCreationActivity.creationPaths.size() == 0) {
                    MyCreationActivity.emptyLayout.setVisibility(View.VISIBLE);
                    finish();
                }
                // The pager is refreshed only when two or more images remain: with 3 paths,
                // deleting index 1 leaves 2 and the pager returns to index 1, now the former third
                // image; with exactly one left neither branch runs.
                if (!(MyCreationActivity.creationPaths.size() == 0 || MyCreationActivity.creationPaths.size() == 1)) {
                    imageAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(position);
                }
            }
            // The broadcast below is sent whether or not the delete succeeded.
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later only the one file is rescanned; older versions get a mounted
                // broadcast for the whole external storage.
                intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
            } else {
                intent = new Intent("android.intent.action.MEDIA_MOUNTED");
                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            }
            sendBroadcast(intent);
        }
    }
}
