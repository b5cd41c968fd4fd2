/*
 * Hilt base class for IMFriendCardFragment. Attaching wraps the base context in a
 * FragmentContextWrapper and, on the first attach only, injects the fragment via
 * IMFriendCardFragmentEntryPoint; getContext returns the wrapper afterwards. The fragment
 * component manager is created on first demand and then shared. Inflaters are wrapped so views
 * inflated here are tied to the fragment, and Hilt's ViewModel factory is used before the
 * inherited one.
 */
package cn.garbevel.syyapp.im.presentation.add;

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

public abstract class Hilt_IMFriendCardFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Keeps track of the base context that is used to unwrap the Hilt context.
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Setting componentContext before inject means a second attach finds it non-null and neither
     * rewraps nor reinjects.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
                    (super.getContext(), this);
            ((IMFriendCardFragmentEntryPoint) generatedComponent()).inject((IMFriendCardFragment)
                    this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Classic double-checked locking: the outer volatile read avoids the lock after creation,
        // and the inner check prevents a duplicate manager under contention.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Yields the wrapper, or null before initializeComponentContext has run in onAttach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory fromHiltVM =
                dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        // The inherited factory is used only when Hilt supplies none.
        if (fromHiltVM != null) {
            return fromHiltVM;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so views it creates carry a context bound to this fragment.
        return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
                (original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        ContextWrapper wrappedActivity = componentContext;
        // True when no wrapper exists yet or the wrapper's activity is the one being attached.
        // Otherwise the check carries the retained-fragment message.
        DimenUtils.checkState(wrappedActivity == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
    }
}
