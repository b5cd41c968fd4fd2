/*
 * Adds Hilt injection and a fragment-bound context to TaskPactFragment, which sits below
 * TaskFragment rather than BaseFragment. The first onAttach wraps the superclass context in an
 * f_2, casts the component from a lazily created FragmentComponentManager to TaskPactInjector and
 * injects the fragment. The wrapper then stays set, so later attaches skip injection. getContext
 * and onGetLayoutInflater both expose f_2 wrappers bound to this fragment.
 */
package cn.garbevel.syyapp.main.presentation.task.newcomer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;
import cn.garbevel.syyapp.main.presentation.task.TaskFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.f_2;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TaskPactFragment extends TaskFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Set once, on the first attach; it serves as both the context and the injection flag.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile because getComponentManager reads it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void injectOnce() {
        if (this.contextWrapper == null) {
            // Uses the superclass getContext; the override below would return null here.
            Context parentContext = super.getContext();
            this.contextWrapper = new f_2(parentContext, this);
            ((TaskPactInjector) generatedComponent()).injectTaskPactFragment(
                    (TaskPactFragment) this);
        }
    }

    protected final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Only the thread that still sees null while holding the lock creates the manager.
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
        // Returns null until the fragment has been attached.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // When Hilt has no factory, the TaskFragment default is used instead.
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
        // Holds for a first attach, or when the existing wrapper leads back to this same Activity;
        // any other Activity makes it false.
        DimenUtils.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",new Object[0]);
        injectOnce();
    }
}
