/*
 * Observer whose handling is fixed by the mode given at construction. Mode 0 sets the app-wide
 * default fragment animator. Mode 1 opens the main screen once an observed GroupState reports
 * state 1.
 */
package cn.garbevel.syyapp.main;

import android.os.Build;

import androidx.lifecycle.Observer;

import cn.garbevel.syyapp.main.data.GroupState;

import com.android.base.app.AppForegroundState;
import com.android.base.app.fragment.animator.DefaultFragmentAnimator;
import com.android.base.app.fragment.animator.FragmentAnimator;
import com.android.base.app.fragment.tools.FragmentConfig;
import com.app.base.app.FragmentTransitionAnimations;
import com.app.base.clipcheck.ClipCheckInteractor;

import app.log.Logger;

public final class StartupObserver<T> implements Observer<T> {
    public final int mode;

    public StartupObserver(int mode) {
        this.mode = mode;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        // Any mode other than 0 or 1 reaches throw null, which throws a NullPointerException.
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            // Mode 1 expects GroupState values, and any other type fails this cast.
            if (((GroupState) t).getState() == 1) {
                ClipCheckInteractor.INSTANCE.navigateToMain();
            }
            return;
        }
        ((Boolean) t).booleanValue();
        try {
            // API 29 (Q) and above gets DefaultFragmentAnimator, while older versions get
            // FragmentTransitionAnimations. Any exception here is logged, not rethrown.
            FragmentAnimator animator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new DefaultFragmentAnimator() : new FragmentTransitionAnimations();
            AppForegroundState instance = AppForegroundState.INSTANCE;
            FragmentConfig.setDefaultFragmentAnimator(animator);
        } catch (Exception e) {
            Logger.error("error: " + e);
        }
    }
}
