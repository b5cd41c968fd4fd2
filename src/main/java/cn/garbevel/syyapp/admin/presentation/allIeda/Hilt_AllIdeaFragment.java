/*
 * Adds Hilt injection to a list fragment. On attach it wraps the host context in a wrapper bound
 * to this fragment, keeps it in componentContext, and injects the AllIdeaFragment subclass through
 * the lazily created fragment component. getContext returns that wrapper, inflaters get the same
 * wrapping, and view models use Hilt's fragment factory when one exists.
 */
package cn.garbevel.syyapp.admin.presentation.allIeda;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.android.base.app.fragment.BaseListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_AllIdeaFragment<T> extends BaseListFragment<T>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  // Wraps the host context once and injects this fragment.
  private void injectInternal() {
    // Null marks the fragment as not yet injected, so whichever onAttach overload runs first
    // injects and a later call skips.
    if (componentContext == null) {
      // super.getContext bypasses the override below, which would still return null here.
      Context parentContext = super.getContext();
      componentContext = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
      ((AllIdeaFragment_GeneratedInjector) generatedComponent()).injectAllIdeaFragment((AllIdeaFragment) this);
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
    // Null until the first onAttach reaches injectInternal.
    return componentContext;
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory =
        DefaultViewModelFactories.getFragmentFactory(this);
    return defaultViewModelProviderFactory != null
        ? defaultViewModelProviderFactory
        : super.getDefaultViewModelProviderFactory();
  }
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    injectInternal();
  }
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewrapping ties views inflated here to this fragment instead of the bare host.
    LayoutInflater clonedInflater =
        LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    return clonedInflater;
  }
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper contextWrapper = componentContext;
    // Passes when nothing has been injected yet or the stored wrapper resolves to the activity now
    // attaching; for example, a second attach to the same activity passes, and injectInternal then
    // does nothing.
    DimenUtils.checkCondition(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.",
        new Object[] {});

    injectInternal();
  }
}
