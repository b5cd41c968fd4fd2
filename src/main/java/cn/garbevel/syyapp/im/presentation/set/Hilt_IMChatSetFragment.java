/*
 * Sets up Hilt injection for a plain fragment. The first onAttach wraps the host context, builds
 * the fragment component on demand and injects IMChatSetFragment through
 * IMChatSetFragment_GeneratedInjector. Later calls reuse the same wrapper, which also backs
 * getContext and the inflater. View models use Hilt's factory when it provides one.
 */
package cn.garbevel.syyapp.im.presentation.set;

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

public abstract class Hilt_IMChatSetFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so that a thread passing the unlocked null check sees a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is only taken while the manager is missing. The inner
        // check keeps two threads from both creating one.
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
        // Null before attach, because the field is set only in initializeComponentContext.
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the base class factory when Hilt returns none.
        return factory == null ? super.getDefaultViewModelProviderFactory() : factory;
    }

    private void initializeComponentContext() {
        // Both onAttach overloads call this method, so the guard keeps injection to a single run
        // per instance.
        if (this.baseContext == null) {
            // Reads super.getContext because this class's getContext would return the still-null
            // field.
            this.baseContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((IMChatSetFragment_GeneratedInjector) generatedComponent()).injectChatSetFragment((IMChatSetFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is rebuilt around a wrapper of the inflater plus this fragment, so
        // inflated views see that context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean contextMatches = true;
        // The flag stays true on a first attach, where the field is null. It turns false only when
        // the existing wrapper leads to a different activity, and DimenUtils.checkState then
        // receives false with the message.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        DimenUtils.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
