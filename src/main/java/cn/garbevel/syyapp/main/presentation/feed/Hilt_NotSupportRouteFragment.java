/*
 * Wires NotSupportRouteFragment, which extends WebViewWithJSBridgeFragment, into Hilt's fragment
 * component. Attaching wraps the host context a single time and injects the fragment through
 * NotSupportRouteInjector, using a FragmentComponentManager that generatedComponent creates on
 * first use. After that, getContext, the layout inflater and the default view-model factory all
 * resolve through this fragment's component.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;
import cn.garbevel.sysapp.web.WebViewWithJSBridgeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NotSupportRouteFragment extends WebViewWithJSBridgeFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();


    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Wrapped from super.getContext() because getContext here returns this field, which is
            // still null at this point.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((NotSupportRouteInjector) generatedComponent()).inject((NotSupportRouteFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside componentLock so concurrent first calls still produce one manager;
        // volatile makes the stored reference visible without locking.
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
        ViewModelProvider.Factory factory;
        factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Rewraps the inherited inflater's context so views inflated here can reach this
        // fragment's component.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // The first attach always passes because no wrapper exists yet; later, findActivity on the
        // stored wrapper must return this very activity instance.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        }
        // Either way, initializeComponentContext then finds a wrapper already set and keeps it.
        DimenUtils.check(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
