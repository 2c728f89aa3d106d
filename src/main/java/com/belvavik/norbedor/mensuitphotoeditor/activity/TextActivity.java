package com.belvavik.norbedor.mensuitphotoeditor.activity;

import a.b.a.C;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.a.a.b_2;
import b.c.a.e;
import b.c.a.h;
import b.c.a.i;
import b.c.a.j;
import app.norbedor.listeners.TextSizeSeekListener;
import app.norbedor.listeners.DialogNoopListener;
import app.norbedor.listeners.ColorPickListener;
import app.norbedor.listeners.TextSizeNoopListener;
import app.ui.adapter.FontStyleAdapter;

import com.belvavik.norbedor.mensuitphotoeditor.R;

/**
 * Text entry screen with font, colour and size panels. Style, colour, size and entered text live
 * in static fields, so they carry over to the next launch in the same process.
 */
public class TextActivity extends Activity implements View.OnClickListener {

    public static int textColor;
    public static String[] fontPaths;

    public ImageView doneButton;
    public LinearLayout fontStyleButton;
    public LinearLayout fontColorButton;
    public LinearLayout fontSizeButton;
    public static EditText textEditor;
    public LinearLayout fontStyleLayout;
    public RecyclerView fontRecycler;
    public FontStyleAdapter fontAdapter;
    public LinearLayout textSizeLayout;
    public SeekBar fontScaleSeekBar;
    public static float textSize;
    public static Typeface fontTypeface;
    public LinearLayout keyboardButton;

    public static String enteredText;

    public Context context;

    static {

        // Asset paths handed to FontStyleAdapter. Asset lookup is case-sensitive, so the mixed
        // ".TTF"/".ttf" endings must match the packaged file names exactly.
        String[] strArr = new String[16];

        fontPaths = strArr;

        strArr[0] = "font/f3.TTF";

        strArr[1] = "font/f4.TTF";

        strArr[2] = "font/f5.ttf";
        strArr[3] = "font/f6.ttf";
        strArr[4] = "font/f16.ttf";

        strArr[5] = "font/f18.TTF";

        strArr[6] = "font/f19.TTF";

        strArr[7] = "font/f20.otf";

        strArr[8] = "font/f24.TTF";

        strArr[9] = "font/f26.TTF";

        strArr[10] = "font/f28.TTF";

        strArr[11] = "font/f29.TTF";

        strArr[12] = "font/f30.ttf";

        strArr[13] = "font/f31.TTF";

        strArr[14] = "font/f32.ttf";

        strArr[15] = "font/f33.ttf";

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.textsyles);

        this.context = this;

        textEditor = findViewById(R.id.text_edt);
        // Each static field uses its zero value to mean "not set yet". The default is applied to
        // the editor and written back so later launches reuse it.
        if (fontTypeface == null) {

            textEditor.setTypeface(Typeface.DEFAULT);
            fontTypeface = Typeface.DEFAULT;

        } else {

            textEditor.setTypeface(fontTypeface);

        }

        // Zero means unset, so a chosen fully transparent colour (also 0) is reset to opaque
        // black. -16777216 is 0xFF000000.
        if (textColor == 0) {

            textEditor.setTextColor(-16777216);
            textColor = -16777216;

        } else {

            textEditor.setTextColor(textColor);

        }

        // Zero means unset. A stored size is reapplied through setTextSize(float), which reads it
        // as sp, so the default is 50sp.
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

        // Orientation 0 is horizontal, not reversed, so the fonts scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);

        layoutManager.i(0);

        this.fontRecycler.setLayoutManager(layoutManager);

        this.fontAdapter = new FontStyleAdapter(this, fontPaths);

        this.fontRecycler.setAdapter(this.fontAdapter);

        this.fontRecycler.setHasFixedSize(true);

        this.textSizeLayout = findViewById(R.id.text_size);
        // Only one of the size and style panels is shown at a time. The size panel starts hidden.
        this.textSizeLayout.setVisibility(View.GONE);

        this.fontScaleSeekBar = findViewById(R.id.fontScaleSlider);
        this.fontScaleSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        this.keyboardButton = findViewById(R.id.txt_keyboard);
        this.keyboardButton.setOnClickListener(this);
    }

    // Builds the colour picker dialog with its optional sliders, hex field and preview row, then shows it.
    public void showColorPicker() {

        b.c.a.a.c_2 colorPickerDialogBuilder = new b.c.a.a.c_2(this.context);
        colorPickerDialogBuilder.a.a_5.f = "Choose color";
        b.c.a.b.c_2 renderer = C.a(e.a_2.FLOWER);
        colorPickerDialogBuilder.c.setRenderer(renderer);
        colorPickerDialogBuilder.c.setDensity(12);
        TextSizeNoopListener colorListener = new TextSizeNoopListener(this);
        colorPickerDialogBuilder.c.a(colorListener);
        ColorPickListener pickListener = new ColorPickListener(this);
        colorPickerDialogBuilder.a.b("ok", new b_2(colorPickerDialogBuilder, pickListener));
        DialogNoopListener cancelListener = new DialogNoopListener(this);
        colorPickerDialogBuilder.a.a("cancel", cancelListener);
        Context dialogContext = colorPickerDialogBuilder.a.b();
        e pickerView = colorPickerDialogBuilder.c;
        Integer[] colors = colorPickerDialogBuilder.n;
        pickerView.a(colors, colorPickerDialogBuilder.b(colors).intValue());
        if (colorPickerDialogBuilder.h_3) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    b.c.a.a.c_2.a(dialogContext, h.default_slider_height));
            colorPickerDialogBuilder.d = new b.c.a.c.c_2(dialogContext);
            colorPickerDialogBuilder.d.setLayoutParams(params);
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.d);
            colorPickerDialogBuilder.c.setLightnessSlider(colorPickerDialogBuilder.d);
            colorPickerDialogBuilder.d.setColor(colorPickerDialogBuilder.a(colorPickerDialogBuilder.n));
        }
        if (colorPickerDialogBuilder.i) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    b.c.a.a.c_2.a(dialogContext, h.default_slider_height));
            colorPickerDialogBuilder.e = new b.c.a.c.b_2(dialogContext);
            colorPickerDialogBuilder.e.setLayoutParams(params);
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.e);
            colorPickerDialogBuilder.c.setAlphaSlider(colorPickerDialogBuilder.e);
            colorPickerDialogBuilder.e.setColor(colorPickerDialogBuilder.a(colorPickerDialogBuilder.n));
        }
        if (colorPickerDialogBuilder.j) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            colorPickerDialogBuilder.f = (EditText) View.inflate(dialogContext, j.picker_edit, null);
            colorPickerDialogBuilder.f.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            colorPickerDialogBuilder.f.setSingleLine();
            colorPickerDialogBuilder.f.setVisibility(View.GONE);
            // The hex field holds "#AARRGGBB" (9 characters) when the alpha slider is enabled, and
            // "#RRGGBB" (7 characters) otherwise.
            int maxLength = colorPickerDialogBuilder.i ? 9 : 7;
            colorPickerDialogBuilder.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.f, params);
            colorPickerDialogBuilder.f.setText(C.a(colorPickerDialogBuilder.a(colorPickerDialogBuilder.n),
                    colorPickerDialogBuilder.i));
            colorPickerDialogBuilder.c.setColorEdit(colorPickerDialogBuilder.f);
        }
        if (colorPickerDialogBuilder.k) {
            colorPickerDialogBuilder.g = (LinearLayout) View.inflate(dialogContext, j.color_preview, null);
            colorPickerDialogBuilder.g.setVisibility(View.GONE);
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.g);
            // One preview swatch is added per entry of n. The loop stops at the end of the array,
            // at index l, or at the first null entry, whichever comes first.
            if (colorPickerDialogBuilder.n.length != 0) {
                int index = 0;
                while (true) {
                    Integer[] previewColors = colorPickerDialogBuilder.n;
                    if (index >= previewColors.length || index >= colorPickerDialogBuilder.l
                            || previewColors[index] == null) {
                        break;
                    }
                    LinearLayout layout = (LinearLayout) View.inflate(dialogContext, j.color_selector, null);
                    ((ImageView) layout.findViewById(i.image_preview))
                            .setImageDrawable(new ColorDrawable(colorPickerDialogBuilder.n[index].intValue()));
                    colorPickerDialogBuilder.g.addView(layout);
                    index++;
                }
            } else {
                ((ImageView) View.inflate(dialogContext, j.color_selector, null))
                        .setImageDrawable(new ColorDrawable(-1));
            }
            colorPickerDialogBuilder.g.setVisibility(View.VISIBLE);
            colorPickerDialogBuilder.c.a(colorPickerDialogBuilder.g,
                    colorPickerDialogBuilder.b(colorPickerDialogBuilder.n));
        }
        // Shown only after every optional view has been added to b_4.
        colorPickerDialogBuilder.a.a().show();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.font_color_but:

                showColorPicker();
                return;

            case R.id.font_size_but:

                // The size and style panels are mutually exclusive. Opening one hides the other.
                this.textSizeLayout.setVisibility(View.VISIBLE);
                this.fontStyleLayout.setVisibility(View.GONE);
                return;

            case R.id.font_style_but:

                this.fontStyleLayout.setVisibility(View.VISIBLE);
                this.textSizeLayout.setVisibility(View.GONE);
                return;

            case R.id.text_done_but:

                // Stored statically because the result intent below carries no extras. The text is
                // reachable only through this field.
                enteredText = textEditor.getText().toString();

                // Empty input keeps the screen open. No result is set and the activity does not
                // finish.
                if (enteredText.length() == 0) {

                    Toast.makeText(getApplicationContext(), "Please Enter Some Message", Toast.LENGTH_SHORT).show();

                } else {

                    Intent intent = new Intent();

                    // -1 is RESULT_OK.
                    setResult(-1, intent);

                    finish();

                }
                return;

            case R.id.txt_keyboard:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard even when the editor was not focused by a touch.
                inputMethodManager.showSoftInput(textEditor, InputMethodManager.SHOW_FORCED);

                return;

            default:
                return;
        }

    }

}
