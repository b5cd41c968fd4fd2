package cn.garbevel.syyapp.module_group;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.base.app.AppBaseActivity;

/**
 * Base class for GroupMainActivity: builds the activity component once and injects the activity
 * before it is created.
 */
public abstract class Hilt_GroupMainActivity extends AppBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory fromHiltVM =
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    if (fromHiltVM != null) {
      return fromHiltVM;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    ((GroupMainActivity_GeneratedInjector) generatedComponent()).injectGroupMainActivity((GroupMainActivity) this);
    super.onCreate(savedInstanceState);
  }
}
