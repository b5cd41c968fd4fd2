/*
 * Connects SelectGroupToMoveMemberFragment to Hilt. The first attach wraps the host context and
 * injects the fragment through SelectGroupToMoveMemberEntryPoint, which it obtains from a
 * component manager created on demand. getContext returns the wrapper, and layout inflation also
 * runs through a wrapper bound to this fragment.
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

public abstract class Hilt_SelectGroupToMoveMemberFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Created at most once by generatedComponent; the volatile field makes the lock-free first check
   * read a fully initialized manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // The wrapper is set before injecting, so the null guard turns repeated attach calls into
      // no-ops instead of injecting twice.
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      ((SelectGroupToMoveMemberEntryPoint) generatedComponent()).injectSelectGroupToMoveMemberFragment((SelectGroupToMoveMemberFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checking again under componentLock ensures that two threads racing past the first check
        // still share one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null until onAttach has run initializeComponentContext.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
    // When Hilt has no default factory for this fragment, the superclass factory is used.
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
    // The condition fails only when a wrapper already exists for a different activity, as with a
    // retained fragment attaching to a new host.
    DimenUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
