package com.android.sdk.mediaselector.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks for the picked image to be cropped; its presence on an instructor turns cropping on.
 */
public class CropOptions implements Parcelable {

    public CropOptions() {
    }

    protected CropOptions(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
