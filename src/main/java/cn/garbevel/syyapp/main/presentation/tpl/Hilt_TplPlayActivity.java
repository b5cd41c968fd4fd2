/*
 * Base for TplPlayActivity that lazily creates an ActivityComponentManager, injects the activity
 * through TplPlayActivityInjector at the start of onCreate, and supplies view models from Hilt's
 * activity factory when one exists.
 */
package cn.garbevel.syyapp.main.presentation.tpl;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.base.app.AppBaseActivity;

public abstract class Hilt_TplPlayActivity extends AppBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    // Uses the AppBaseActivity default only when getActivityFactory returns null.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking on the volatile field, so concurrent first calls share one manager
    // and later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    ((TplPlayActivityInjector) generatedComponent()).injectTplPlayActivity((TplPlayActivity) this);
    // Injection comes before this call, so injected fields are already set when
    // AppBaseActivity.onCreate and anything it calls read them.
    super.onCreate(savedInstanceState);
  }
}
