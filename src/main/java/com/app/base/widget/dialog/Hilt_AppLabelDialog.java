/*
 * Base class that connects Hilt to AppLabelDialog, a bottom-sheet dialog fragment. On the first
 * attach it wraps the host context in a FragmentContextWrapper and runs field injection through
 * AppLabelDialogComponent. The component manager behind that injection is created lazily under a
 * lock. getContext and the layout inflater both return wrapped contexts. The default ViewModel
 * factory comes from Hilt when Hilt provides one.
 */
package com.app.base.widget.dialog;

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

public abstract class Hilt_AppLabelDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach, so getContext returns null before then.
     */
    private ContextWrapper componentContext;
    /**
     * Marked volatile so the double-checked creation in componentManager() hands a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;

    public Hilt_AppLabelDialog() {
        componentManagerLock = new Object();
    }

    private void initializeComponentContext() {
        // Because of the null check, wrapping and injection happen once per instance, although
        // both onAttach overloads call this method.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            inject();
        }
    }

    /**
     * The read outside the lock skips locking once the manager exists. The second check inside the
     * lock stops two threads from each creating one.
     */
    protected final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses can override this hook. componentManager() caches whatever it returns.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // When a wrapper already exists, the activity being attached must be the one it was built
        // from. Reattaching to a different activity fails this check.
        DimenUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public Context getContext() {
        // Returns the Hilt wrapper instead of the superclass context.
        return componentContext;
    }

    protected void inject() {
        ((AppLabelDialogComponent) generatedComponent()).injectAppLabelDialog((AppLabelDialog) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the superclass factory when Hilt supplies none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so that views inflated by this fragment get this fragment's
        // component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(localLayoutInflater, this));
    }
}
