/*
 * Base activity that owns the dependency-injection component for the video player and injects the
 * concrete VideoPlayerActivity when it is created. The component manager is built lazily on first
 * request and reused afterward, and view models get the injection-aware factory when one is
 * available.
 */
package com.app.base.player.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.base.app.AppBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VideoPlayerActivity extends AppBaseActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  
  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the manager once even if several
    // threads ask for it at the same time.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getActivityFactory(this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * Injection runs before super.onCreate so injected fields are set before the base setup runs.
   */
  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    ((VideoPlayerActivityInjector) generatedComponent()).injectActivity(((VideoPlayerActivity) this));
    super.onCreate(savedInstanceState);
    }
  }
