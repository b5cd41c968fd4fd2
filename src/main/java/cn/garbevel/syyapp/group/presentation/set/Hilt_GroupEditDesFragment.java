/*
 * Attaches GroupEditDesFragment to a fragment-scoped Hilt component on top of BaseFragment. Either
 * onAttach overload calls initializeComponentContext, which wraps the host context once and then
 * injects the fragment through GroupEditDesInjector, so injected members exist only after attach.
 * After that, getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory hand out the
 * wrapped context, a wrapped inflater and Hilt's view model factory.
 */
package cn.garbevel.syyapp.group.presentation.set;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.android.base.app.fragment.BaseFragment;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GroupEditDesFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; once set it also marks that injection has run, so later
     * attaches skip it.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((GroupEditDesInjector) generatedComponent()).inject((GroupEditDesFragment) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: only early callers take the lock, and the inner check keeps
            // racing threads from building two managers.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null until initializeComponentContext has run.
        return this.componentContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory, androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the superclass factory when Hilt gives none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping ties views inflated through it to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The condition holds on a first attach or when the earlier wrapper belongs to the same
        // activity; it goes to DimenUtils.check, and initialization then does nothing because the
        // wrapper is already set.
        DimenUtils.check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
