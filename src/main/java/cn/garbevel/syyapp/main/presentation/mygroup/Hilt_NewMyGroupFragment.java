/*
 * Adds dependency-injection wiring to a BaseListFragment for NewMyGroupFragment. Attaching wraps
 * the host context, lazily builds a fragment component, and injects members through
 * NewMyGroupFragmentEntryPoint. Inflated views get a context tied to this fragment, and view
 * models use the injector's default factory when it supplies one.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.android.base.app.fragment.BaseListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

public abstract class Hilt_NewMyGroupFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Volatile, so the read outside componentLock sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Must come after super.onAttach, since super.getContext() gives the host context being wrapped.
   * The componentContext null check makes injection a one-time step.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
      ((NewMyGroupFragmentEntryPoint) generatedComponent()).injectNewMyGroupFragment((NewMyGroupFragment) this);
    }
  }

  /**
   * Double-checked locking: racing callers still end up sharing a single FragmentComponentManager.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Returns null until onAttach has set componentContext.
   */
  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // When this is null, no injected factory exists and the base class default is returned.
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
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // When both onAttach overloads run, the second injection attempt is skipped. The checkState
    // condition accepts only a first attach or a repeat attach to the activity already wrapped.
    super.onAttach(activity);
    // Check if we are injecting twice.
    DimenUtils.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
