/*
 * Connects GroupCoverSettingFragment, a plain BaseFragment, to Hilt's fragment component. The
 * first onAttach wraps the host context and injects the fragment via
 * GroupCoverSettingFragmentEntryPoint. From then on, getContext returns the wrapper, inflation
 * uses a wrapped inflater and view models default to Hilt's factory. The component manager is
 * shared state, created lazily under a lock and reused for every later lookup.
 */
package cn.garbevel.syyapp.group.presentation.cover;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.android.base.app.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GroupCoverSettingFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  
  private ContextWrapper componentContext;
  
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private void initializeComponentContext() {
    // The guard makes injection happen at most once per instance. Wrapping comes before inject, so
    // the wrapper is already in place while inject runs.
    if (this.componentContext == null) {
      Context context = super.getContext();
      this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((GroupCoverSettingFragmentEntryPoint)generatedComponent()).inject((GroupCoverSettingFragment)this);
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked read is cheap after creation, and the second read
    // inside the lock stops two threads from each building a manager.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this); 
      }  
    return this.componentManager.generatedComponent();
  }
  
  @Override
  public Context getContext() {
    return this.componentContext;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    return (factory != null) ? factory : super.getDefaultViewModelProviderFactory();
  }
  
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
  }
  
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    boolean sameActivity;
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // A null wrapper means this is the first attach, so any activity is accepted. Otherwise, the
    // activity found from the wrapper must be the same object as the one now passed in.
    if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
      sameActivity = true;
    } else {
      sameActivity = false;
    } 
    DimenUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
