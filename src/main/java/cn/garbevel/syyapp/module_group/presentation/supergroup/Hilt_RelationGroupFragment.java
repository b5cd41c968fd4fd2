/*
 * Supplies a list fragment with its injected dependencies on attach. The first onAttach saves an
 * f_2 wrapper of the host context, then casts generatedComponent() to
 * RelationGroupFragmentInjector and injects the concrete RelationGroupFragment.
 * generatedComponent() delegates to a single d built lazily under componentLock. After that,
 * getContext() returns the wrapper, and views inflate through an f_2 built around the superclass
 * inflater.
 */
package cn.garbevel.syyapp.module_group.presentation.supergroup;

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

public abstract class Hilt_RelationGroupFragment<T> extends BaseListFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until inject() first runs. It doubles as the injection flag and as the value of
   * getContext(), so it is null before attach.
   */
  private ContextWrapper componentContext;

  private volatile dagger.hilt.android.internal.managers.d componentManager;

  private final Object componentLock = new Object();

  private void inject() {
    // Reached from both onAttach overloads. Only the first call does the wrapping and injection.
    if (componentContext == null) {
      // Depends on super.onAttach having run, so super.getContext() is the host. The following
      // cast throws ClassCastException if this is not a RelationGroupFragment.
      componentContext = new dagger.hilt.android.internal.managers.f_2(super.getContext(), this);
      ((RelationGroupFragmentInjector) generatedComponent()).injectFragment((RelationGroupFragment) this);
    }
  }

  protected final dagger.hilt.android.internal.managers.d componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Repeating the null test inside the lock prevents duplicate d objects when threads race.
        // The volatile field exposes the result to readers that skip the lock.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.d(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().f();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.a.a(this);
    // If the helper returns null, the superclass factory is used.
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater comes from an f_2 context made from the superclass inflater and this fragment,
    // so inflated views see that wrapper.
    return LayoutInflater.from(new dagger.hilt.android.internal.managers.f_2(inflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes when nothing is injected yet, or when d.a on the stored wrapper equals this activity
    // instance. A re-attach to another activity fails it.
    DimenUtils.checkArgument(componentContext == null || dagger.hilt.android.internal.managers.d.a(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0]);
    inject();
  }
}
