package com.android.sdk.mediaselector.custom;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.sdk.mediaselector.common.MediaTakeListener;

/**
 * The media selector the pages hold; each of these names hands out new picker options.
 */
public class MediaSelector extends BaseMediaSelector {

    public MediaSelector(@NonNull FragmentActivity activity, @NonNull MediaTakeListener listener) {
        super(activity, listener);
    }

    public MediaSelector(@NonNull Fragment fragment, @NonNull MediaTakeListener listener) {
        super(fragment, listener);
    }

    public Instructor instructor() {
        return getInstructor();
    }

    public Instructor nativeInstructor() {
        return getInstructor();
    }

    public Instructor takeMedia() {
        return getInstructor();
    }
}
