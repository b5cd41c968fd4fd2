/*
 * Base for TaskSetBgFragment that connects Hilt injection to attach. On the first attach it wraps
 * the parent context, keeps that wrapper and passes the fragment to getGroupInfo4 on the component
 * from a lazily built manager. Later attaches skip injection. From then on getContext and the
 * inflater return wrapped contexts, and view models prefer the factory from a.a.
 */
package cn.garbevel.syyapp.main.presentation.task.owner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;
import cn.garbevel.syyapp.main.presentation.task.TaskFragment;

public abstract class Hilt_TaskSetBgFragment extends TaskFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until the first attach, and set once to show that injection has happened.
   */
  private ContextWrapper injectedContext;

  private volatile dagger.hilt.android.internal.managers.d componentManager;

  private final Object componentLock = new Object();

  /**
   * @see #getContext()
   */
  private void injectIfNeeded() {
    // Both onAttach overloads land here, so the null check limits injection to one run per
    // instance.
    if (injectedContext == null) {
      Context parentContext = super.getContext();
      // Assigned before the injector call, so getContext is non-null during injection. The cast
      // below needs this object to be a TaskSetBgFragment, or it throws ClassCastException.
      injectedContext = new dagger.hilt.android.internal.managers.f_2(parentContext, this);
      ((TaskSetBgFragmentInjector) generatedComponent()).getGroupInfo4(((TaskSetBgFragment) this));
    }
  }

  protected final dagger.hilt.android.internal.managers.d getComponentManager() {
    // Double-checked locking. The unlocked volatile read is enough once the field is set, and the
    // locked recheck prevents building a second manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.d(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().f();
  }

  @Override
  public Context getContext() {
    // Gives null before onAttach, since only the stored wrapper is returned.
    return injectedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.a.a(this);
    // Falls back to the Fragment default factory only if a.a returns null.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // If super.onAttach(context) forwards to onAttach(Activity), injection already ran there and
    // the call below has no effect.
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped around it.
    return LayoutInflater.from(new dagger.hilt.android.internal.managers.f_2(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is built once, so a later attach must be to the same activity that d.a reports
    // for it.
    DimenUtils.checkState(injectedContext == null || dagger.hilt.android.internal.managers.d.a(injectedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0]);
    injectIfNeeded();
  }
}
