/*
 * Hilt base class for the one-key binding fragment. Attaching wraps the host context in a
 * FragmentContextWrapper and, only the first time, injects the fragment through
 * OneKeyBindEntryPoint; getContext returns that stored wrapper. Inflaters are wrapped as well so
 * views see the fragment's component, and the component manager is built lazily under a lock.
 */
package cn.garbevel.syyapp.phone;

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

// 一键绑定界面
public abstract class Hilt_OneKeyBindFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, with a volatile field, so concurrent
        // callers share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since the wrapper is set only in
        // initializeComponentContext.
        return componentContext;
    }

    private void initializeComponentContext() {
        // Reached from both onAttach overloads; the null check makes the wrapper and the injection
        // happen exactly once.
        if (componentContext == null) {
            // Calls super.getContext because this class's own getContext would return the unset
            // wrapper.
            Context parentContext = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            ((OneKeyBindEntryPoint) generatedComponent()).injectOneKeyBindFragment((OneKeyBindFragment) this);
        }
    }

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory c = DefaultViewModelFactories.getFragmentFactory(this); if (c != null) return c; return super.getDefaultViewModelProviderFactory();
    }
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wraps each returned inflater's context so inflated views look up this fragment's
        // component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(result, this));
    }
    @Override
    @CallSuper @MainThread public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrappedContext = componentContext;
        // Passes on first attach (no wrapper yet) or when the activity found in the stored wrapper
        // is the same instance as the new one.
        DimenUtils.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
