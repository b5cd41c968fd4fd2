/*
 * Sets up a Hilt fragment component for this list fragment and injects the concrete
 * TagsContentFragment once it first attaches; the type parameter T is only passed on to
 * BaseListFragment. Attaching wraps the host context in a FragmentContextWrapper tied to this
 * fragment, and the component is built lazily under a lock and injects through
 * TagsContentFragmentEntryPoint. Views inflated here and callers of getContext see these wrappers,
 * and ViewModels use Hilt's factory when one exists.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.android.base.app.fragment.BaseListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TagsContentFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Stays null until attach and is never cleared here; a non-null value means injection is done.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile for safe publication between the two null checks in generatedComponent.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists; the second check inside it keeps
        // creation to one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the overridden getContext returns this field, which
            // is still null.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((TagsContentFragmentEntryPoint) generatedComponent()).injectTagsContentFragment((TagsContentFragment) this);
        }
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses BaseListFragment's factory only if Hilt provides no factory.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is an activity, the super call has usually already reached
        // onAttach(Activity) and injected, so this call does nothing.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Only fails when the instance was already attached and findActivity on the stored wrapper
        // gives a different activity than the one now passed.
        DimenUtils.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
