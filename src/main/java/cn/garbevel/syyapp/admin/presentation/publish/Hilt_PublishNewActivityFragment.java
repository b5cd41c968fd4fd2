/*
 * Adds Hilt injection and a fragment-bound Context to PublishNewActivityFragment. The first
 * onAttach wraps the host context in an f_2, obtains the component from a lazily created
 * FragmentComponentManager, casts it to PublishNewActivityInjector and injects the fragment. The
 * non-null contextWrapper then stops any later attach from injecting again. getContext returns
 * that wrapper, and onGetLayoutInflater wraps the inflater the same way.
 */
package cn.garbevel.syyapp.admin.presentation.publish;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.android.base.app.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.f_2;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PublishNewActivityFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Stays null until injection; getContext returns this field directly.
     */
    private ContextWrapper contextWrapper;
    /**
     * Written under componentManagerLock and read without it, so volatile is needed for the
     * unlocked read to see a complete object.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void injectOnce() {
        if (this.contextWrapper == null) {
            // Must bypass the overridden getContext, which would return the still-null wrapper.
            Context parentContext = super.getContext();
            // Assigned before the inject call; the null check above then blocks a second injection
            // from either onAttach overload.
            this.contextWrapper = new f_2(parentContext, this);
            ((PublishNewActivityInjector) generatedComponent()).injectPublishNewActivityFragment(
                    (PublishNewActivityFragment) this);
        }
    }

    protected final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Second null check inside the lock keeps two racing threads from creating two
            // managers.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null before the fragment is first attached.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // A null Hilt factory falls through to the BaseFragment default.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(new f_2(super.onGetLayoutInflater(
                bundle), this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only for a first attach, or for a repeat attach whose wrapped context resolves to
        // the same Activity.
        DimenUtils.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",new Object[0]);
        injectOnce();
    }
}
