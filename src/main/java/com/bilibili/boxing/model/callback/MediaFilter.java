package com.bilibili.boxing.model.callback;

import android.net.Uri;
import android.os.Parcelable;

/**
 * Leaves picked media out: a media is dropped when either method returns true.
 */
public interface MediaFilter extends Parcelable {

    /** @return true to drop a media of this size in bytes. */
    boolean filerSize(long size);

    /** @return true to drop the media at this uri. */
    boolean filterPath(Uri uri);
}
