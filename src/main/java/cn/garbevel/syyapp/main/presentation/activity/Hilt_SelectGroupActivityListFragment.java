/*
 * Dialog fragment base that connects SelectGroupActivityListFragment to a fragment-scoped
 * dependency component. The first attach wraps the host context, lazily creates the component
 * manager and injects the fragment through SelectGroupActivityListFragmentInjector. Any later
 * attach skips injection. getContext returns the wrapper and inflation uses it. View models use
 * the component's default factory when it provides one, otherwise the dialog fragment's own.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SelectGroupActivityListFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Set once on first attach and never cleared here. A null value means the fragment has not been
   * injected yet.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read without the lock on the fast path. Volatile makes the write inside the synchronized block
   * visible to those reads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      // Assigning before inject means a second call from either onAttach overload finds the
      // wrapper and does not inject again.
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((SelectGroupActivityListFragmentInjector) generatedComponent()).inject((SelectGroupActivityListFragment) this);
    }
  }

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

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // If DefaultViewModelFactories returns null, the DialogFragment's own default factory is used
    // instead.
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
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Checks that a repeat attach targets the same activity the existing wrapper resolves to,
    // because injection is not redone for a new context.
    DimenUtils.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
