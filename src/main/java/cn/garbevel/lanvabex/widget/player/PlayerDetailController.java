/*
 * Extends the player library's gesture controller with a PlayerDetailControlView as its added
 * control component, inflating standard_controller_layout. Double taps are consumed and the
 * network warning is turned off. The controller's own lock and visibility hooks are no-ops. Back
 * presses first respect the lock and then leave full screen through stopFullScreen.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;

public class PlayerDetailController extends GestureVideoController implements View.OnClickListener {

    public PlayerDetailController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // No dismiss timeout is set here, so the value inherited from the base controller applies.
        addControlComponent(new PlayerDetailControlView(getContext()));
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returns true without calling super, so double taps are consumed and do nothing.
        return true;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onAttachedToWindow() {
        // Any exception from the superclass attach is swallowed rather than passed on.
        try{
            super.onAttachedToWindow();
        }catch (Exception e){}
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // On player state 10, the controller is resized to fill its parent.
        if (playerState == 10) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back shows the controls with the lock tip and is consumed.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), xyz.doikki.videocontroller.R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen, back leaves it through stopFullScreen and returns that result.
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    /**
     * This hook and the visibility hook below replace the base behaviour with no-ops.
     */
    @Override
    protected void onLockStateChanged(boolean isLocked) {
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }
}
