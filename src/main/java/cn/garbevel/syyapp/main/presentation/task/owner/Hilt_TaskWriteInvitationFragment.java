/*
 * Connects TaskWriteInvitationFragment to Hilt injection; this abstract TaskFragment subclass
 * casts itself to that type when injecting. The first onAttach wraps the host context in a
 * FragmentContextWrapper, creates the fragment component on demand through
 * FragmentComponentManager, and calls injectTaskWriteInvitationFragment on itself. From then on,
 * getContext returns the wrapper, and the inflater and the default ViewModel factory go through
 * the same component.
 */
package cn.garbevel.syyapp.main.presentation.task.owner;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TaskWriteInvitationFragment extends TaskFragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach, and because getContext returns it, calls made before
     * onAttach get null.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so a thread that skips the lock still sees a completely constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext, because the overridden getContext would return this
            // not-yet-assigned field.
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((TaskWriteInvitationFragmentEntryPoint) generatedComponent()).injectTaskWriteInvitationFragment((TaskWriteInvitationFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists, and the second check inside keeps a
        // racing thread from building a duplicate.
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
        // When Hilt provides no fragment factory, the superclass default is kept.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The superclass must attach first so its context exists, and repeated attaches skip
        // injection because the wrapper is already set.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Gives inflated views a context wrapper bound to this fragment, so they can look up its
        // component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A null wrapper on the first attach, or a wrapper whose activity is this one, satisfies
        // the check; a wrapper from a different activity does not.
        DimenUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
