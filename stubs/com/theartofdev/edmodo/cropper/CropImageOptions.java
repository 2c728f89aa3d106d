/*
 * Stand-in for the Android-Image-Cropper library's CropImageOptions (not served): the settings
 * sent along with a crop request.
 */
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crop settings. The callers set none, so this carries nothing and CropImageActivity always
 * offers a free frame.
 */
public class CropImageOptions implements Parcelable {

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            // This reads nothing back, so the library's many crop settings are all lost here.
            return new CropImageOptions();
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    /** Checks the settings; with no settings there is nothing to reject. */
    public void validate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
