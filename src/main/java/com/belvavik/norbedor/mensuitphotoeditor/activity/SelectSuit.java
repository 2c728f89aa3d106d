/*
 * Suit picker: shows the suit drawables in a two-column grid through SuitAdapter, which receives
 * this activity both as a context and as the SelectSuit instance. The back icon gets
 * SuitBackClickListener.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.norbedor.listeners.SuitBackClickListener;
import app.ui.adapter.SuitAdapter;

import com.belvavik.norbedor.mensuitphotoeditor.R;

public class SelectSuit extends Activity {
    /**
     * Static array of 26 drawable ids; its order is the grid order, and index 0 is psuit1, the
     * suit ImageActivity shows by default.
     */
    public static Integer suitIcons[]=new Integer[]{R.drawable.psuit1,R.drawable.psuit2,R.drawable.psuit3,R.drawable.psuit4,
                                                    R.drawable.psuit5,R.drawable.psuit6,R.drawable.psuit7,R.drawable.psuit8,
                                                    R.drawable.psuit9,R.drawable.psuit10,R.drawable.psuit11,R.drawable.psuit12,
                                                    R.drawable.psuit13,R.drawable.psuit14,R.drawable.psuit15,R.drawable.psuit16,
                                                    R.drawable.psuit17,R.drawable.psuit18,R.drawable.psuit19,R.drawable.psuit20,
                                                    R.drawable.psuit21,R.drawable.psuit22,R.drawable.psuit23,R.drawable.psuit24,
                                                    R.drawable.psuit25,R.drawable.psuit26};



    public RecyclerView suitRecycler;
    public SuitAdapter suitAdapter;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectsuit);
        // Views must be looked up after setContentView.
        suitRecycler = (RecyclerView)findViewById(R.id.rv_suit);
        backButton=(ImageView)findViewById(R.id.s_back);

        suitAdapter = new SuitAdapter(this, suitIcons,SelectSuit.this);
        suitRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        suitRecycler.setAdapter(suitAdapter);
        backButton.setOnClickListener(new SuitBackClickListener(this));
    }
}
