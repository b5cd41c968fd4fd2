/*
 * Builds the fragment enter and exit animations required by FragmentAnimator, each a 350 ms scale
 * and fade played together by one shared helper. The two decelerating interpolators are created
 * once in the static initializer and reused by every animation the helper returns.
 */
package com.app.base.app;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.android.base.app.fragment.anim.FragmentAnimator;

/**
 * fragment 动画
 */
public class FragmentTransitionAnimations implements FragmentAnimator {
  /**
   * Shared by every scale animation; a factor of 2.5 slows the scale down more sharply than the
   * fade at 1.5.
   */
  private static final Interpolator scaleInterpolator;

  private static final Interpolator alphaInterpolator;

  /**
   * fromScale and toScale are the start and end scale on both axes, fromAlpha and toAlpha the
   * start and end alpha; both run 350 ms together.
   */
  private static Animation createScaleAlphaAnimation(float fromScale, float toScale, float fromAlpha, float toAlpha) {
    // Passing false lets each child animation keep its own interpolator instead of one shared by
    // the set.
    AnimationSet animationSet = new AnimationSet(false);
    // Pivots of 0.5 relative to self scale around the view's center, so the view grows or shrinks
    // evenly on every side.
    ScaleAnimation scaleAnimation =
        new ScaleAnimation(fromScale, toScale, fromScale, toScale,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setInterpolator(scaleInterpolator);
    scaleAnimation.setDuration(350L);
    animationSet.addAnimation(scaleAnimation);
    AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
    alphaAnimation.setInterpolator(alphaInterpolator);
    alphaAnimation.setDuration(350L);
    animationSet.addAnimation(alphaAnimation);
    return animationSet;
  }

  @Override
  public Animation scaleUpFadeOut() {
    // Grows the view from 100% to 107.5% while it fades from opaque to invisible.
    return createScaleAlphaAnimation(1.0f, 1.075f, 1.0f, 0.0f);
  }

  @Override
  public Animation fadeIn() {
    return createScaleAlphaAnimation(1.0f, 1.0f, 0.0f, 1.0f);
  }

  @Override
  public Animation scaleDownFadeIn() {
    // Starts at 112.5% and shrinks to normal size while fading in from invisible.
    return createScaleAlphaAnimation(1.125f, 1.0f, 0.0f, 1.0f);
  }

  @Override
  public Animation fadeOut() {
    return createScaleAlphaAnimation(1.0f, 1.0f, 1.0f, 0.0f);
  }

  static {
    scaleInterpolator = new DecelerateInterpolator(2.5f);
    alphaInterpolator = new DecelerateInterpolator(1.5f);
  }
}
