/*
 * Extends the player library's gesture controller with a single PlayerCreatorDetailControlView as
 * its added control component. It keeps a reference to that view so a back press in full screen
 * can leave full screen through the view's own toggle. Double taps are consumed and the network
 * warning is turned off. The controller's own lock and visibility hooks do nothing, so those
 * reactions come from the component alone.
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

public class PlayerCreatorDetailController extends GestureVideoController implements View.OnClickListener {

    private PlayerCreatorDetailControlView controlView;

    public PlayerCreatorDetailController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        controlView = new PlayerCreatorDetailControlView(getContext());
        addControlComponent(controlView);
        // Sets the delay before shown controls fade out to 3000.
        setDismissTimeout(3000);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return super.onSingleTapConfirmed(e);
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
        // Any exception from the superclass attach is swallowed here rather than passed on to the
        // view system.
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
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            // Prefers the control view's toggle, which also hides its top pop view; stopFullScreen
            // is the fallback when no view was created.
            if (controlView != null) {
                controlView.toggleFullScreen();
                return true;
            }
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    /**
     * This hook and the visibility hook below override the base implementations with no-ops.
     */
    @Override
    protected void onLockStateChanged(boolean isLocked) {
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }
}
