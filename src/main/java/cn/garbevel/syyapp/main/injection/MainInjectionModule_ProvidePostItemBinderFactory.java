package cn.garbevel.syyapp.main.injection;

import android.content.Context;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.PostItemBinder;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PostItemBinder. All four dependencies are resolved on each get(). The module wraps
 * the last three in a new PostOperator that shares the binder's Context.
 */
public final class MainInjectionModule_ProvidePostItemBinderFactory implements Factory<PostItemBinder> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  public MainInjectionModule_ProvidePostItemBinderFactory(Provider<Context> contextProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public PostItemBinder get() {
    // Providers are read in parameter order, so their own construction runs in that order on every
    // call.
    return providePostItemBinder(contextProvider.get(), appDataSourceProvider.get(), storageManagerProvider.get(), mainNavigatorProvider.get());
  }

  public static MainInjectionModule_ProvidePostItemBinderFactory create(
      Provider<Context> contextProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new MainInjectionModule_ProvidePostItemBinderFactory(contextProvider, appDataSourceProvider, storageManagerProvider, mainNavigatorProvider);
  }

  /**
   * Static entry that rejects a null binder with NullPointerException.
   */
  public static PostItemBinder providePostItemBinder(Context context, AppDataSource appDataSource,
      StorageManager storageManager, MainNavigator mNavigator) {
    return Preconditions.checkNotNull(MainInjectionModule.providePostItemBinder(context, appDataSource, storageManager, mNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
