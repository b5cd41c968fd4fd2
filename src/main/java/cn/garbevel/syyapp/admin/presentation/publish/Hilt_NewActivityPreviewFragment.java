/*
 * Supplies NewActivityPreviewFragment with Hilt injection and a component-aware Context. On the
 * first onAttach it wraps the host context in an f_2, asks the lazily built
 * FragmentComponentManager for the component, casts it to NewActivityPreviewInjector and injects
 * the fragment. Later attaches skip injection because contextWrapper is already set. getContext
 * and onGetLayoutInflater both hand out f_2 wrappers bound to this fragment, so inflated views see
 * the same kind of context that injection used.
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

public abstract class Hilt_NewActivityPreviewFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; it is both the Context returned by getContext and the marker
     * that injection has already run.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked first check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void injectOnce() {
        if (this.contextWrapper == null) {
            // Calls the superclass getContext because this class's own override returns
            // contextWrapper, which is still null at this point.
            Context parentContext = super.getContext();
            this.contextWrapper = new f_2(parentContext, this);
            ((NewActivityPreviewInjector) generatedComponent()).injectNewActivityPreviewFragment(
                    (NewActivityPreviewFragment) this);
        }
    }

    protected final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: even if several threads see null at once, only the first to
            // take the lock creates the manager.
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
        // Returns null before the first onAttach has run.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses Hilt's fragment factory when one exists, otherwise falls back to the BaseFragment
        // default.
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
        // The condition holds when nothing has been injected yet, or when the Activity found
        // through the existing wrapper is this same Activity; a fragment reattached to a different
        // Activity makes it false.
        DimenUtils.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",new Object[0]);

        injectOnce();
    }
}
