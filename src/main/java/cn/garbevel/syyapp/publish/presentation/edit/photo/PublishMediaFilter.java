/*
 * A Parcelable MediaFilter that carries a list of Uris through a Parcel and answers the two filter
 * queries with fixed rules: filerSize compares the size against 1024, and filterPath returns false
 * for every Uri.
 */
package cn.garbevel.syyapp.publish.presentation.edit.photo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.boxing.model.callback.MediaFilter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PublishMediaFilter implements MediaFilter {
    /**
     * Rebuilds the filter through the Parcel constructor, which reads what writeToParcel wrote.
     */
    public static final Parcelable.Creator<PublishMediaFilter> CREATOR = new Parcelable.Creator<PublishMediaFilter>() {

        @Override
        public PublishMediaFilter createFromParcel(Parcel parcel) {
            return new PublishMediaFilter(parcel);
        }

        @Override
        public PublishMediaFilter[] newArray(int size) {
            return new PublishMediaFilter[size];
        }
    };
    private final ArrayList<Uri> uris;

    protected PublishMediaFilter(Parcel parcel) {
        // Reads the list with the same Uri.CREATOR that writeTypedList pairs with, so the read
        // order must match writeToParcel.
        this.uris = parcel.createTypedArrayList(Uri.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean filerSize(long size) {
        // True only below 1024: a size of 1023 gives true, while 1024 and anything larger give
        // false.
        return size < 1024;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.uris);
    }

    @Override
    public boolean filterPath(@NotNull Uri uri) {
        // Returns false for every Uri; the uris list is not consulted here.
        return false;
    }
}
