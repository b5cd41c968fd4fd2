/*
 * Connects UserInfoListDialog, a bottom sheet dialog fragment, to Hilt injection. The first
 * onAttach wraps the host context in a FragmentContextWrapper, obtains the fragment component
 * lazily through FragmentComponentManager, and calls injectUserInfoListDialog on itself.
 * getContext then returns the wrapper, and the layout inflater and default ViewModel factory go
 * through the same component, so the dialog's views and ViewModels use its fragment-scoped
 * bindings.
 */
package cn.garbevel.syyapp.main.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UserInfoListDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Unset before the first attach, which makes getContext return null until onAttach runs.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unsynchronised null check sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads the superclass context, because the overridden getContext returns this field,
            // which is still null here.
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((UserInfoListDialogEntryPoint) generatedComponent()).injectUserInfoListDialog((UserInfoListDialog) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock guards only creation, and the second check stops a
        // racing thread from building another manager.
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
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // When Hilt supplies no fragment factory, the superclass default is used.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The superclass must attach first so its context exists; a repeated attach finds the
        // wrapper already set and does not inject again.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets inflated views reach this fragment's component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach (no wrapper yet) and a reattach to the same activity pass the check; a
        // wrapper tied to another activity fails it.
        DimenUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
