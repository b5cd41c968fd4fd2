/*
 * Connects the chat list fragment to Hilt. On attach it wraps the host context, creates the
 * fragment component on demand and injects IMChatListFragment through ChatListEntryPoint. Both
 * onAttach overloads reach initializeComponentContext, which works only while contextWrapper is
 * null, so injection happens once per instance. getContext, onGetLayoutInflater and the ViewModel
 * factory then return the wrapped context and Hilt's factory.
 */
package cn.garbevel.syyapp.im.presentation.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.android.base.app.fragment.BaseListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IMChatListFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first onAttach, and getContext returns the field directly.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile so the double-checked creation in generatedComponent safely publishes the manager
     * across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        // Only the first call passes this check, so the wrap and injection happen once.
        if (this.contextWrapper == null) {
            // Takes super.getContext because the overridden getContext returns this still-null
            // field.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((ChatListEntryPoint) generatedComponent()).inject((IMChatListFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock so concurrent callers end up sharing one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the base class factory when Hilt returns none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater see the fragment-scoped wrapper, not the raw context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition passed to DimenUtils.checkState holds when no wrapper exists yet or when
        // the wrapper's activity matches this activity.
        cn.garbevel.library.net_lib.utils.etag.DimenUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
