/*
 * Click listener whose kind, fixed at construction, picks the action on a VideoPlayerActivity
 * target: kind 0 leaves the player, kind 1 opens the download dialog, and any other kind throws.
 */
package com.app.base.player.ui;

import android.app.Activity;
import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {

    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final int kind;
    private final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                VideoPlayerActivity activity = (VideoPlayerActivity)target;
                // The result is set before onBackPressed so it is already in place if that call
                // finishes the activity.
                if (activity.needCallback) {
                    activity.setResult(Activity.RESULT_OK);
                }
                ((VideoPlayerActivity) target).onBackPressed();
                return;
            }
            case 1: {
                ((VideoPlayerActivity) target).showDownloadDialog();
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
