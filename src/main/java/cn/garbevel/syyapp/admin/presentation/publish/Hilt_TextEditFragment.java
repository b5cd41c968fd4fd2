/*
 * Performs Hilt injection for TextEditFragment and gives it an f_2-wrapped Context. The first of
 * the two onAttach overloads to run builds the wrapper from the superclass context, then casts the
 * component from a lazily created FragmentComponentManager to TextEditInjector and injects the
 * fragment. Because the wrapper doubles as the "already injected" flag, later attaches do nothing
 * more. Layout inflation goes through an f_2 built from the inflater that the superclass returns.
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

public abstract class Hilt_TextEditFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Doubles as the injection flag: non-null means the fragment has been injected.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile makes the lazy publication in getComponentManager visible to threads that skip the
     * lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void injectOnce() {
        if (this.contextWrapper == null) {
            // super.getContext is required here; this class's getContext would return the null
            // wrapper.
            Context parentContext = super.getContext();
            this.contextWrapper = new f_2(parentContext, this);
            ((TextEditInjector) generatedComponent()).injectTextEditFragment(
                    (TextEditFragment) this);
        }
    }

    protected final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Only the thread that finds null while holding the lock constructs the manager;
            // others reuse it.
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
        // Yields null until onAttach has run once.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Prefers Hilt's factory and uses the BaseFragment one only when Hilt returns null.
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
        // True for the first attach, or when the wrapped context maps back to this same Activity;
        // any other Activity makes it false.
        DimenUtils.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",new Object[0]);
        injectOnce();
    }
}
