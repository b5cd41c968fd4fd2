/*
 * Connects GroupChangeOwnerFragment to Hilt. On first attach it wraps the host context and then
 * injects the fragment through GroupChangeOwnerEntryPoint, which it reaches through a component
 * manager that is created on demand. getContext returns that wrapper, and layout inflation is also
 * routed through a wrapper bound to this fragment.
 */
package cn.garbevel.syyapp.group.presentation.memberlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.android.base.app.fragment.BaseListFragment;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GroupChangeOwnerFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Built only once by generatedComponent; the volatile field lets the check outside the lock see
   * a completely constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Assigning the wrapper before injecting means a later attach finds it non-null and skips a
      // second injection.
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      ((GroupChangeOwnerEntryPoint) generatedComponent()).injectGroupChangeOwnerFragment((GroupChangeOwnerFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock so that two racing callers cannot each create their own
        // manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // This is null until onAttach has run initializeComponentContext.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
    // If Hilt provides no default factory, the one from the superclass is used.
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition fails only when a wrapper already exists for a different activity, which
    // happens when a retained fragment attaches again elsewhere.
    DimenUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
