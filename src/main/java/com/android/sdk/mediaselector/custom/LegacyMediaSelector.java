package com.android.sdk.mediaselector.custom;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.sdk.mediaselector.common.MediaTakeListener;
import com.android.sdk.mediaselector.common.MediaUtils;

/**
 * The selector for legacy storage: a picked media-store uri is handed on as the file uri of its
 * path, so the pages can read the file directly.
 */
public class LegacyMediaSelector extends MediaSelector {

    public LegacyMediaSelector(@NonNull FragmentActivity activity, @NonNull MediaTakeListener listener) {
        super(activity, listener);
    }

    public LegacyMediaSelector(@NonNull Fragment fragment, @NonNull MediaTakeListener listener) {
        super(fragment, listener);
    }

    @Override
    protected Uri resultUri(Uri uri) {
        return MediaUtils.getFileUriFromContent(uri, getContext().getContentResolver());
    }
}
