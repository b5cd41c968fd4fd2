package cn.garbevel.sysapp.gallery;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.base.app.AppBaseActivity;

/**
 * Base class for GalleryActivity. It builds the activity component once and injects the activity before
 * it is created.
 */
public abstract class Hilt_GalleryActivity extends AppBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * volatile keeps the double-checked lock below correct. Without it, another thread could see a
   * half-built manager.
   */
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
    // Hilt's factory is used when present. A null result falls back to the base class factory.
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
    ((GalleryActivityInjector) generatedComponent()).injectGalleryActivity((GalleryActivity) this);
    super.onCreate(savedInstanceState);
  }
}
