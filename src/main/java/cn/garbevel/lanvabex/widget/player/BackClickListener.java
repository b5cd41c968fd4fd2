package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.view.View;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The back button of the creator detail controls: leaves fullscreen first, else closes the page.
 */
class BackClickListener implements View.OnClickListener {
    private final PlayerCreatorDetailControlView controlView;

    BackClickListener(PlayerCreatorDetailControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.isFullScreen()) {
            controlView.toggleFullScreen();
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(controlView.getContext());
        if (activity != null) {
            activity.finish();
        }
    }
}
