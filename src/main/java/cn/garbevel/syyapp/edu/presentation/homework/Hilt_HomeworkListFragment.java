/*
 * Hilt base class between HomeworkListFragment and BaseListFragment that supplies the fragment
 * component and performs injection. On the first attach it wraps the host context, then lazily
 * creates the component and injects the fragment through HomeworkListFragmentInjector. getContext
 * and the layout inflater expose that wrapped context, so views can see the component. The default
 * view model factory is Hilt's where one exists, otherwise the superclass's.
 */
package cn.garbevel.syyapp.edu.presentation.homework;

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
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HomeworkListFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Set once per instance in initializeComponentContext. It is null until then, which is also what
   * getContext returns before attachment.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // The outer check avoids locking once the manager exists. The inner check, under
    // componentLock, stops two threads from each creating a manager.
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
    // Returns the wrapper rather than the raw host context, so lookups through getContext go
    // through the fragment-aware wrapper.
    return componentContext;
  }

  // Wraps the base context once and injects the fragment at that point.
  private void initializeComponentContext() {
    // Because of the null check, wrapping and injection run once, even though both onAttach
    // overloads call this method.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((HomeworkListFragmentInjector) generatedComponent()).inject((HomeworkListFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // Wrapping the inflater's context gives views inflated by this fragment a context that carries
    // the fragment, so they can reach its component.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes DimenUtils.checkState the condition that either no context is wrapped yet or the
    // wrapped context belongs to this same activity. A fragment reattached to a new activity would
    // otherwise keep a component tied to the old one.
    DimenUtils.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
