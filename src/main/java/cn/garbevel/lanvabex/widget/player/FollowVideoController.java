/*
 * Gesture video controller that uses the standard controller layout and adds one FollowControlView
 * as its control component. It turns off the mobile-network warning, consumes double taps without
 * acting on them and reports single taps as unhandled. The visibility, lock and click callbacks
 * are left empty. When the player returns to normal mode, it resets its own layout params to fill
 * its parent.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.CommonHelpers;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class FollowVideoController extends GestureVideoController  implements View.OnClickListener {
    public FollowVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes a default style attribute of 0 to the base controller.
        super(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_controller_layout;

    }


    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning true marks the double tap as handled, with no action taken here.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    protected void initView() {
        super .initView();
        // Called after super.initView so that the base layout exists before the component is
        // added.
        addControlComponent(new FollowControlView(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {

          // Any exception from the base attach is logged at verbose level with its message, and
          // the view continues attached.
          try {
              super.onAttachedToWindow();
          } catch (Exception e){
              xLog.v("FollowVideoController", CommonHelpers.createBuilderFrom("").append(e.getMessage()).toString());
          }

    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
    if (playerState == VideoView.PLAYER_NORMAL) {
        // New match-parent FrameLayout params replace the current ones each time normal mode is
        // entered.
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

    /**
     * 是否显示移动网络提示
     *
     * @return true:显示，false:不显示
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
