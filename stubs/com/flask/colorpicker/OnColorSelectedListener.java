/*
 * Stand-in for the colour-picker dialog library's OnColorSelectedListener (not served).
 */
package com.flask.colorpicker;

/**
 * Told each time the user taps a colour on the ColorPickerView.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
