/*
 * Gives GroupMyQuickEnterFragment Hilt injection and a context tied to the fragment. On the first
 * attach it wraps the superclass context in an f_2, gets the component from a lazily built
 * FragmentComponentManager, casts it to GroupMyQuickEnterInjector and injects the fragment. The
 * wrapper's non-null value prevents a second injection. getContext returns that wrapper, and
 * onGetLayoutInflater builds its inflater from a new f_2 around the superclass inflater.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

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

public abstract class Hilt_GroupMyQuickEnterFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Null before attach; non-null afterwards, which marks injection as done.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile so the unsynchronized null check in getComponentManager is safe against a partly
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void injectOnce() {
        if (this.contextWrapper == null) {
            // Must call the superclass getContext, since the override here returns the not-yet-set
            // wrapper.
            Context parentContext = super.getContext();
            this.contextWrapper = new f_2(parentContext, this);
            ((GroupMyQuickEnterInjector) generatedComponent()).injectGroupMyQuickEnterFragment(
                    (GroupMyQuickEnterFragment) this);
        }
    }

    protected final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the check is repeated under the lock so only one manager is
            // ever created.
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
        // Null until the first onAttach.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the BaseFragment factory when Hilt provides none.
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
        // Allows a first attach, or a repeat attach whose wrapper resolves to the same Activity; a
        // different Activity makes the condition false.
        DimenUtils.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",new Object[0]);
        injectOnce();
    }
}
