package com.android.sdk.mediaselector.custom;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment without a view that starts the pickers for a {@link BaseMediaSelector} and hands the
 * results back to it, so that neither the activity nor the page has to forward them.
 */
public class SelectorFragment extends Fragment {

    static final String TAG = "com.android.sdk.mediaselector.SelectorFragment";

    @Nullable
    BaseMediaSelector selector;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (selector != null) {
            selector.onActivityResult(requestCode, resultCode, data);
        }
    }
}
