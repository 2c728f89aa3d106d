/*
 * Stand-in for the colour-picker dialog library's ColorPickerClickListener (not served).
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The colour dialog's positive button: gets the colour selected on the wheel.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
