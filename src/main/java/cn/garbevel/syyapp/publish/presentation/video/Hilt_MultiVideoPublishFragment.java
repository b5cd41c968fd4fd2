/*
 * Prepares the MultiVideoPublishFragment subclass for Hilt when it attaches. injectFragment,
 * reached from both onAttach overloads, wraps the host context once and asks the lazily created
 * component to inject the subclass. getContext returns that wrapper only while the superclass
 * still reports a context. Inflated views and view models are routed through Hilt's fragment
 * wrapper and factory as well.
 */
package cn.garbevel.syyapp.publish.presentation.video;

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

public abstract class Hilt_MultiVideoPublishFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    // Wraps the host context once and injects this fragment's dependencies.
    private void injectFragment() {
        // The wrapper marks injection as done. Since androidx's onAttach(Context) also invokes
        // onAttach(Activity) when an activity hosts the fragment, this check keeps injection from
        // repeating.
        if (this.contextWrapper != null) {
            return;
        }
        // Taken from the superclass because this class's getContext returns the wrapper, which
        // stays null until the next line.
        Context context = super.getContext();
        this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        ((MultiVideoPublishFragment_GeneratedInjector) generatedComponent()).injectMultiVideoPublishFragment((MultiVideoPublishFragment) this);
    }

    protected final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The field is read again inside the lock so that threads that both saw null create
            // only one manager. volatile makes the stored manager visible to later reads that skip
            // the lock.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null while the fragment is not attached and the wrapped context otherwise.
        if (super.getContext() == null) {
            return null;
        }
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory createFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the base fragment's factory when Hilt returns null.
        return createFactory != null ? createFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater request gets a new inflater whose context wraps the base inflater with
        // this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean contextMatches = true;
        // A wrapper from an earlier attach must lead to this same activity. If the fragment was
        // attached to A before and to B now, findActivity yields A and the check gets false; with
        // no wrapper yet, the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        DimenUtils.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0]);
        injectFragment();
    }
}
