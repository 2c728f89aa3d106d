/*
 * Lets the user type a message and choose its typeface, colour and size, then hands control back
 * to the caller with RESULT_OK. The typeface, colour, size and entered text live in static fields,
 * so they outlast any one instance of this screen, and each onCreate applies them to the editor.
 * When a value is unset, onCreate falls back to the default typeface, black and 50. The font and
 * size panels share one area, and their two buttons switch between them. Size changes and colour
 * choices go to listener objects that are given this activity.
 */
package com.belvavik.norbedor.mensuitphotoeditor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.norbedor.listeners.TextSizeSeekListener;
import app.norbedor.listeners.DialogNoopListener;
import app.norbedor.listeners.ColorPickListener;
import app.norbedor.listeners.TextSizeNoopListener;
import app.ui.adapter.FontStyleAdapter;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class TextActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it starts at zero and keeps its value between launches; onCreate reads zero as
     * "not chosen yet".
     */
    public static int textColor;
    /**
     * Font paths handed to FontStyleAdapter, filled once by the static initializer before any
     * instance is built.
     */
    public static String[] fontPaths;

    public ImageView doneButton;
    public LinearLayout fontStyleButton;
    public LinearLayout fontColorButton;
    public LinearLayout fontSizeButton;
    /**
     * Static, so it always refers to the editor of the most recently created instance.
     */
    public static EditText textEditor;
    public LinearLayout fontStyleLayout;
    public RecyclerView fontRecycler;
    public FontStyleAdapter fontAdapter;
    public LinearLayout textSizeLayout;
    public SeekBar fontScaleSeekBar;
    /**
     * Zero means unset; onCreate then substitutes 50, which setTextSize treats as scaled pixels.
     */
    public static float textSize;
    /**
     * Null until the first onCreate, which stores Typeface.DEFAULT here.
     */
    public static Typeface fontTypeface;
    public LinearLayout keyboardButton;

    /**
     * Written only by the Done branch; the result Intent carries no extras, so the typed text is
     * kept here instead.
     */
    public static String enteredText;

    /**
     * Serves as the owner of the colour picker dialog.
     */
    public Context context;

    static {

        fontPaths = new String[]{"font/f3.TTF", "font/f4.TTF", "font/f5.ttf", "font/f6.ttf",
                "font/f16.ttf", "font/f18.TTF", "font/f19.TTF", "font/f20.otf", "font/f24.TTF",
                "font/f26.TTF", "font/f28.TTF", "font/f29.TTF", "font/f30.ttf", "font/f31.TTF",
                "font/f32.ttf", "font/f33.ttf"};

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.textsyles);

        this.context = this;

        // Must follow setContentView, or findViewById finds no views and returns null.
        textEditor = findViewById(R.id.text_edt);
        if (fontTypeface == null) {

            textEditor.setTypeface(Typeface.DEFAULT);
            fontTypeface = Typeface.DEFAULT;

        } else {

            textEditor.setTypeface(fontTypeface);

        }

        // Zero means unset, so a chosen fully transparent colour (also 0) is reset to opaque
        // black.
        if (textColor == 0) {

            textEditor.setTextColor(Color.BLACK);
            textColor = Color.BLACK;

        } else {

            textEditor.setTextColor(textColor);

        }

        // For example, the first launch sees 0 and uses 50, while a later launch reapplies
        // whatever size was last stored.
        if (textSize == 0) {

            textEditor.setTextSize(50);
            textSize = 50;

        } else {

            textEditor.setTextSize(textSize);

        }

        this.fontStyleLayout = findViewById(R.id.fint_style_lay);

        this.fontStyleButton = findViewById(R.id.font_style_but);
        this.fontStyleButton.setOnClickListener(this);

        this.fontColorButton = findViewById(R.id.font_color_but);
        this.fontColorButton.setOnClickListener(this);

        this.fontSizeButton = findViewById(R.id.font_size_but);
        this.fontSizeButton.setOnClickListener(this);

        this.doneButton = findViewById(R.id.text_done_but);
        this.doneButton.setOnClickListener(this);

        this.fontRecycler = findViewById(R.id.recyclerView);

        // Horizontal, not reversed, so the fonts scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        this.fontRecycler.setLayoutManager(layoutManager);

        this.fontAdapter = new FontStyleAdapter(this, fontPaths);

        this.fontRecycler.setAdapter(this.fontAdapter);

        // Item changes never resize the list view itself, so it can skip a full relayout.
        this.fontRecycler.setHasFixedSize(true);

        this.textSizeLayout = findViewById(R.id.text_size);
        // The size panel starts hidden; it appears only after the size button is pressed.
        this.textSizeLayout.setVisibility(View.GONE);

        this.fontScaleSeekBar = findViewById(R.id.fontScaleSlider);
        // The listener is given this activity so that it can act on it.
        this.fontScaleSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        this.keyboardButton = findViewById(R.id.txt_keyboard);
        this.keyboardButton.setOnClickListener(this);
    }

    // Builds the colour picker dialog and shows it.
    public void showColorPicker() {

        // Each listener receives this activity; only the last two are tied to the dialog's ok and
        // cancel buttons.
        TextSizeNoopListener colorListener = new TextSizeNoopListener(this);
        ColorPickListener pickListener = new ColorPickListener(this);
        DialogNoopListener cancelListener = new DialogNoopListener(this);
        ColorPickerDialogBuilder.with(this.context).setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                .setOnColorSelectedListener(colorListener).setPositiveButton("ok", pickListener)
                .setNegativeButton("cancel", cancelListener).build().show();

    }

    @Override
    public void onClick(View v) {

        // Every case returns, so only one action runs per click.
        switch (v.getId()) {
            case R.id.font_color_but:

                showColorPicker();
                return;

            case R.id.font_size_but:

                // The two panels are mutually exclusive: showing one hides the other.
                this.textSizeLayout.setVisibility(View.VISIBLE);
                this.fontStyleLayout.setVisibility(View.GONE);
                return;

            case R.id.font_style_but:

                this.fontStyleLayout.setVisibility(View.VISIBLE);
                this.textSizeLayout.setVisibility(View.GONE);
                return;

            case R.id.text_done_but:

                enteredText = textEditor.getText().toString();

                // Only length is checked, so "  " (length 2) is accepted, while an empty field
                // shows the toast and keeps the screen open.
                if (enteredText.length() == 0) {

                    Toast.makeText(getApplicationContext(), "Please Enter Some Message", Toast.LENGTH_SHORT).show();

                } else {

                    Intent intent = new Intent();

                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(RESULT_OK, intent);

                    finish();

                }
                return;

            case R.id.txt_keyboard:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks for the keyboard to open even though the user did not touch the
                // editor.
                inputMethodManager.showSoftInput(textEditor, InputMethodManager.SHOW_FORCED);

                return;

            // Clicks from any other view are ignored.
            default:
                return;
        }

    }

}
