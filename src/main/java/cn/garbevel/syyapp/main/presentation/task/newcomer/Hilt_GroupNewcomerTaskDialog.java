/*
 * Base dialog for GroupNewcomerTaskDialog that has the Hilt fragment component inject it on
 * attach. injectFragment wraps the host context once in a FragmentContextWrapper and passes this
 * dialog to GroupNewcomerTaskDialog_GeneratedInjector; the non-null wrapper then blocks any repeat
 * injection. generatedComponent uses a lazily built FragmentComponentManager, and the view-model
 * factory and inflater are routed through Hilt too. Each lifecycle callback it overrides is
 * wrapped in a matching ActivityInfo start and end call around the superclass call.
 */
package cn.garbevel.syyapp.main.presentation.task.newcomer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.Instrumented;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

@Instrumented
public abstract class Hilt_GroupNewcomerTaskDialog extends DialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile plus componentLock gives double-checked creation, so racing first calls still share a
   * single manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  // Wraps the host context once and injects this dialog.
  private void injectFragment() {
    if (contextWrapper == null) {
      // The superclass context is read here because this class's getContext returns the wrapper,
      // which is still null.
      Context context = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((GroupNewcomerTaskDialog_GeneratedInjector) generatedComponent()).injectGroupNewcomerTaskDialog((GroupNewcomerTaskDialog) this);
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
    // Null until onAttach has run injectFragment, so callers before attach get no context.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // Uses DialogFragment's own default factory when Hilt returns none.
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
    // Rewraps the inflater's context so views inflated by the dialog are bound to this fragment.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach is accepted only when it targets the same activity the existing wrapper was
    // built on.
    DimenUtils.checkState(wrapper == null
         || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
         new Object[0]);
    // Both onAttach overloads can reach this call; the wrapper check means injection still happens
    // only once.
    injectFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The start and end calls bracket super.onCreate, so ActivityInfo sees the span of the
    // superclass work for this fragment and its activity.
    ActivityInfo.startCreateFragment(getActivity(), this);
    super.onCreate(savedInstanceState);
    ActivityInfo.endCreateFragment(getActivity(), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Delegates straight to DialogFragment with no tracking around it.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // The hidden flag is passed to both ActivityInfo calls so each side records the same state
    // change.
    ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
    super.onHiddenChanged(hidden);
    ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
  }

  @Override
  public void onPause() {
    // Same bracketing pattern as onCreate, applied to the pause callback.
    ActivityInfo.startOnPauseFragment(getActivity(), this);
    super.onPause();
    ActivityInfo.endOnPauseFragment(getActivity(), this);
  }

  @Override
  public void onResume() {
    ActivityInfo.startOnResumeFragment(getActivity(), this);
    super.onResume();
    ActivityInfo.endOnResumeFragment(getActivity(), this);
  }

  @Override
  public void onStart() {
    ActivityInfo.startOnStartFragment(getActivity(), this);
    super.onStart();
    ActivityInfo.endOnStartFragment(getActivity(), this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // The visibility flag goes to both ActivityInfo calls, which bracket the superclass setter.
    ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
    super.setUserVisibleHint(isVisibleToUser);
    ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
  }
}
