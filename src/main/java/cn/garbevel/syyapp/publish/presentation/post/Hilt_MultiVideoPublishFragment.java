/*
 * Injects MultiVideoPublishFragment through Hilt the first time it is attached and hands it a
 * context and layout inflater wrapped in FragmentContextWrapper. componentManager() builds one
 * FragmentComponentManager lazily, and generatedComponent() reads the component from it.
 * injectIfNeeded casts that component to the injector, and its cast of this requires the instance
 * to be a MultiVideoPublishFragment.
 */
package cn.garbevel.syyapp.publish.presentation.post;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.android.base.app.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MultiVideoPublishFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; once set, it marks injection as done and is what getContext
     * returns.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the double-checked locking in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();


    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextToVerify = componentContext;
        // The condition holds before the first injection or when the earlier wrapper leads to this
        // same activity.
        f.a.a.a.a.a(contextToVerify == null || FragmentComponentManager.findActivity(contextToVerify) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                new Object[0]);
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context tied to it.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    private void injectIfNeeded() {
        if (componentContext == null) {
            // super.getContext() is used because the override would return the still-null
            // componentContext; the field is set before injecting, so a second attach skips both
            // steps.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((MultiVideoPublishFragment_GeneratedInjector) generatedComponent()).injectMultiVideoPublishFragment((MultiVideoPublishFragment) this);
        }
    }

    protected final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // Returns null while the fragment is not attached and the wrapped context otherwise.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory result = DefaultViewModelFactories.getFragmentFactory(this);


        // Falls back to the inherited factory when Hilt returns none.
        return result != null ? result : super.getDefaultViewModelProviderFactory();
    }

}
