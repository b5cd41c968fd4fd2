/*
 * Base class for TagsManagerFragment that has the Hilt fragment component inject it on attach.
 * injectFragment builds a FragmentContextWrapper around the host context and hands this fragment
 * to TagsManagerFragment_GeneratedInjector. Because the wrapper is set first, later attach calls
 * skip injection. generatedComponent goes through a lazily created FragmentComponentManager, and
 * the view-model factory and layout inflater are also tied to Hilt.
 */
package cn.garbevel.syyapp.main.presentation.tag;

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

public abstract class Hilt_TagsManagerFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile together with componentLock gives double-checked creation, so only one manager is
   * ever made per fragment.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  // Wraps the host context once and injects this fragment.
  private void injectFragment() {
    if (contextWrapper == null) {
      // The superclass context is read because the overridden getContext returns the wrapper,
      // which is still null at this point.
      Context context = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((TagsManagerFragment_GeneratedInjector) generatedComponent()).injectTagsManagerFragment((TagsManagerFragment) this);
    }
  }

  protected final FragmentComponentManager getComponentManager() {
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

  @Override
  public Context getContext() {
    // Returns null before the first attach, because the wrapper is only set in injectFragment.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to BaseFragment's default when Hilt gives no factory.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context bound to this fragment.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach passes only when no wrapper exists yet or the wrapper resolves to this same
    // activity.
    DimenUtils.checkState(wrapper == null
         || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
         new Object[0]);
    // If the other onAttach overload already injected, the wrapper check makes this call do
    // nothing.
    injectFragment();
  }
}
