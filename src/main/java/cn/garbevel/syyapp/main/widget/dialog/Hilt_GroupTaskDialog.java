/*
 * Connects GroupTaskDialog, a bottom sheet dialog fragment, to Hilt injection. The first onAttach
 * wraps the host context in a FragmentContextWrapper, builds the fragment component lazily through
 * FragmentComponentManager, and injects this dialog through GroupTaskDialogEntryPoint. After that,
 * getContext returns the wrapper, and the dialog's layout inflater and default ViewModel factory
 * go through the same component, so the sheet's views and ViewModels resolve fragment-scoped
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

public abstract class Hilt_GroupTaskDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Null before the first attach, so getContext, which returns this field, also yields null
     * until then.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext is used because this class's getContext returns the field being
            // assigned here.
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((GroupTaskDialogEntryPoint) generatedComponent()).injectGroupTaskDialog((GroupTaskDialog) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is null, and the inner
        // check prevents two managers from being created.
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
        // The superclass factory is the fallback when Hilt supplies none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The superclass attaches first so that its context exists; later attaches find the
        // wrapper set and skip injection.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater's context is wrapped so that views in the sheet's layout are bound to this
        // fragment's component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check holds on the first attach and on a reattach to the same activity; a wrapper
        // from another activity fails it.
        DimenUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
