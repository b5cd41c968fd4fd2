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

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GroupMineJoinFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  /** Context wrapping the host context; null until the fragment is first attached. */
  private ContextWrapper componentContext;

  /** Lazily created component manager for this fragment. */
  private volatile FragmentComponentManager componentManager;

  /** Lock guarding the lazy creation of the component manager. */
  private final Object componentLock = new Object();

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The first attach always passes because nothing is held yet. A later attach passes only if
    // the activity of the held context is this same activity; otherwise checkState fails.
    DimenUtils.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        new Object[0]);
    inject();
  }

  @Override
  public Context getContext() {
    // This is null before the first attach and is never cleared, even after detach.
    return componentContext;
  }

  protected final FragmentComponentManager getComponentManager() {
    // Double-checked locking. The volatile field lets other threads see the finished manager, and
    // the lock ensures only one is ever built.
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
    return getComponentManager().generatedComponent();
  }

  /** Wraps the host context once and injects this fragment's dependencies. */
  private void inject() {
    // The held context marks injection as done, so when both onAttach overloads run, injection
    // happens once. If injection throws after this assignment, it is not retried.
    if (componentContext == null) {
      // This must run after super.onAttach so that it returns the host context.
      Context context = super.getContext();
      componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((GroupMineJoinFragment_GeneratedInjector) generatedComponent()).injectGroupMineJoinFragment((GroupMineJoinFragment) this);
    }
  }

  /** Prefers the injected view model factory and falls back to the default one. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
