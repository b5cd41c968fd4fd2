/*
 * Size and path filter for a media picker that can also be sent across a Parcel, carrying a list
 * of selected Uris with it. Neither filter check reads that list; it is only written out and read
 * back with the parcel.
 */
package cn.garbevel.syyapp.publish.presentation.edit;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.boxing.model.callback.MediaFilter;

import java.util.ArrayList;

public class PublishMediaFilter implements MediaFilter {

    private final ArrayList<Uri> mSelected;

    public PublishMediaFilter(ArrayList<Uri> selected) {
        this.mSelected = selected;
    }

    @Override
    public boolean filerSize(long size) {
        return size < 1 * 1024;
    }

    @Override
    public boolean filterPath(Uri uri) {
        return false;
    }

    /**
     * Must read the list in the same form writeToParcel writes it, a typed list of Uri, or the
     * restored filter comes back with a wrong list.
     */
    protected PublishMediaFilter(Parcel in) {
        mSelected = in.createTypedArrayList(Uri.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PublishMediaFilter> CREATOR = new Parcelable.Creator<PublishMediaFilter>() {
        @Override
        public PublishMediaFilter createFromParcel(Parcel in) {
            return new PublishMediaFilter(in);
        }

        @Override
        public PublishMediaFilter[] newArray(int size) {
            return new PublishMediaFilter[size];
        }
    };
}
