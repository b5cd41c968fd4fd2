/*
 * Gives this fragment a Hilt fragment component and injects the concrete TagCreateFragment on its
 * first attach. On attach, the host context is wrapped in a FragmentContextWrapper bound to this
 * fragment, and the lazily built component injects through TagCreateFragmentEntryPoint. getContext
 * and the layout inflater both hand out such wrappers, and the default ViewModel factory comes
 * from Hilt when it supplies one.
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

import com.android.base.app.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TagCreateFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; once set, it also marks that injection has already run.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
            // super.getContext() yields the host context; this class's own getContext would still
            // return null at this point.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((TagCreateFragmentEntryPoint) generatedComponent()).injectTagCreateFragment((TagCreateFragment) this);
        }
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to BaseFragment's factory when Hilt returns none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when hosted by an activity,
        // so this call is then a no-op thanks to the null guard.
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
        // The condition is false only when this instance was attached earlier and its wrapped
        // context belongs to a different activity.
        DimenUtils.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
