/*
 * Gives NewMyPostFragment (the cast in initializeComponentContext requires the instance to be one)
 * Hilt field injection and a Hilt-aware context. On the first attach it wraps the host context in
 * a FragmentContextWrapper. It then gets the component from a lazily built
 * FragmentComponentManager, casts it to NewMyPostFragmentEntryPoint and injects the fragment.
 * getContext returns null until that first attach.
 */
package cn.garbevel.syyapp.main.presentation.me.post;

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

public abstract class Hilt_NewMyPostFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; initializeComponentContext uses this null check so that
     * wrapping and injection run once per instance.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads the host context from super, because this class's own getContext would return
            // the still-null wrapper.
            Context context = super.getContext();
            // Assigned before inject runs, so a repeat call through either onAttach overload skips
            // both steps.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((NewMyPostFragmentEntryPoint) this.generatedComponent()).inject((NewMyPostFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock once a manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the wrapper rather than the context from super, so the result is null before the
        // first attach.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment view model factory and falls back to the base class's factory only
        // when Hilt supplies none.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated through this fragment reach it
        // through their context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only false when a context already exists and its activity differs from the one now
        // attaching; DimenUtils.checkState receives a message naming a retained fragment as the
        // cause.
        boolean sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
        DimenUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
    }
}
