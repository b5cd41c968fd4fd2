package com.android.sdk.mediaselector.custom;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.sdk.mediaselector.common.MediaTakeListener;

/**
 * The selector for scoped storage (Android 10 on): the picked content uris are handed on as they
 * are, since their files can't be read by path.
 */
public class AndroidPMediaSelector extends MediaSelector {

    public AndroidPMediaSelector(@NonNull FragmentActivity activity, @NonNull MediaTakeListener listener) {
        super(activity, listener);
    }

    public AndroidPMediaSelector(@NonNull Fragment fragment, @NonNull MediaTakeListener listener) {
        super(fragment, listener);
    }
}
