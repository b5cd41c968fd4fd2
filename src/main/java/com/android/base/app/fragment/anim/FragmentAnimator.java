package com.android.base.app.fragment.anim;

import android.view.animation.Animation;

/**
 * Page animations made in code rather than given as resources: a page covered by a new one
 * ({@link #scaleUpFadeOut()}), the new page ({@link #fadeIn()}), the page shown again on back
 * ({@link #scaleDownFadeIn()}) and the page that goes on back ({@link #fadeOut()}). BaseFragment plays
 * them when {@link com.android.base.app.fragment.tools.FragmentConfig} holds such an animator; the
 * transaction itself gets no resource animations.
 */
public interface FragmentAnimator extends com.android.base.app.fragment.animator.FragmentAnimator {

    Animation scaleUpFadeOut();

    Animation fadeIn();

    Animation scaleDownFadeIn();

    Animation fadeOut();

    @Override
    default int getEnter() {
        return 0;
    }

    @Override
    default int getExit() {
        return 0;
    }

    @Override
    default int getPopEnter() {
        return 0;
    }

    @Override
    default int getPopExit() {
        return 0;
    }
}
