/*
 * Joins TextActivityFragment to Hilt. On attach it wraps the host context and injects the fragment
 * once through TextActivityFragmentInjector, then serves that wrapped context from getContext and
 * a fragment-tied context to the layout inflater. The component manager is built lazily and shared
 * by every caller of generatedComponent, and view models use Hilt's fragment factory when one is
 * returned.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TextActivityFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first onAttach, so getContext returns null before then.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * The wrapper is assigned before injecting, so later calls see it non-null and skip; injection
     * runs at most once per instance.
     */
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((TextActivityFragmentInjector) generatedComponent()).injectTextActivityFragment((TextActivityFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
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
        // Views inflated through this inflater get a context tied to this fragment, not only to
        // the activity.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment would be re-attached to a different activity.
        DimenUtils.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Passes on a first attach or a re-attach to the same activity; in that second case the
        // wrapper exists and this call does nothing.
        initializeComponentContext();
    }
}
