/*
 * Sets up Hilt injection for a fragment. During onAttach it wraps the host context once, lazily
 * builds the fragment component and injects IMSetRemarkFragment via
 * IMSetRemarkFragment_GeneratedInjector. The same wrapper serves getContext and layout inflation.
 * View models come from Hilt's factory unless none is available.
 */
package cn.garbevel.syyapp.im.presentation.set;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IMSetRemarkFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked read in generatedComponent never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after creation the lock is skipped. The second check stops
        // concurrent callers from each making a manager.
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
        // Gives null before onAttach, since only initializeComponentContext sets this field.
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the inherited factory if Hilt supplies none.
        return factory == null ? super.getDefaultViewModelProviderFactory() : factory;
    }

    private void initializeComponentContext() {
        // Guard makes injection happen once per instance, even when both onAttach overloads fire.
        if (this.baseContext == null) {
            // super.getContext is required since this class's getContext returns the field not yet
            // assigned.
            this.baseContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((IMSetRemarkFragment_GeneratedInjector) generatedComponent()).injectSetRemarkFragment((IMSetRemarkFragment) this);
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
        // Inflated views receive a wrapper around the inflater and this fragment rather than the
        // plain host context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean contextMatches = true;
        // With no wrapper yet, the flag stays true. A wrapper whose activity differs from the one
        // now passed sets it false, and DimenUtils.checkState gets that flag and the message.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        DimenUtils.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
