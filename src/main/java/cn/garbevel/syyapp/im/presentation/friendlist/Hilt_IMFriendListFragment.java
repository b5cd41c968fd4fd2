/*
 * Sets up Hilt injection for a list fragment. On attach it wraps the host context, builds a
 * fragment component on first use and injects the concrete IMFriendListFragment through
 * IMFriendListFragment_GeneratedInjector. That wrapped context is what getContext returns and what
 * inflated views receive. View models come from Hilt's factory when it supplies one.
 */
package cn.garbevel.syyapp.im.presentation.friendlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.android.base.app.fragment.BaseListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IMFriendListFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so that a thread which sees a non-null value at the unlocked check also sees a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once the manager exists, the unlocked check skips the lock. The
        // second check inside the lock stops two racing threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until an onAttach overload has run initializeComponentContext.
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the base class factory when Hilt gives none for this fragment.
        return factory == null ? super.getDefaultViewModelProviderFactory() : factory;
    }

    private void initializeComponentContext() {
        // The null guard makes injection run only once per instance, even though both onAttach
        // overloads call this method.
        if (this.baseContext == null) {
            // super.getContext is needed here because this class's own getContext returns the
            // field that is still being assigned.
            this.baseContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((IMFriendListFragment_GeneratedInjector) generatedComponent()).injectFriendListFragment((IMFriendListFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps both the inflater and this fragment, not the
        // bare activity context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean contextMatches = true;
        // On a first attach the field is null and the flag stays true. If a wrapper already exists
        // from a different activity, the flag becomes false and goes with the message to
        // DimenUtils.checkState.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        DimenUtils.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
