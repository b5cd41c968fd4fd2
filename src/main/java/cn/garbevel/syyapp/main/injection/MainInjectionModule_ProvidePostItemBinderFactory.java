/*
 * Provides PostItemBinder to Dagger from five dependencies: Context, AppDataSource,
 * StorageManager, MainNavigator and GroupFragmentNavigator. On each get() it asks every provider
 * once, in that order, and passes the values to MainInjectionModule.providePostItemBinder. That
 * method builds a PostOperator from all five and wraps it in a binder together with the Context.
 * The static helper throws a NullPointerException if the module returns null. The constructor and
 * create() only store providers, so no dependency is resolved before the first get().
 */
package cn.garbevel.syyapp.main.injection;

import android.content.Context;

import cn.garbevel.syyapp.group.GroupFragmentNavigator;
import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.PostItemBinder;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvidePostItemBinderFactory implements Factory<PostItemBinder> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Both navigator providers feed the PostOperator that is built inside the binder.
   */
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<GroupFragmentNavigator> groupNavigatorProvider;

  public MainInjectionModule_ProvidePostItemBinderFactory(Provider<Context> contextProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<GroupFragmentNavigator> groupNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.groupNavigatorProvider = groupNavigatorProvider;
  }

  @Override
  public PostItemBinder get() {
    // All five providers are called on every get(), so any dependency with an unscoped binding is
    // created anew for each binder.
    return providePostItemBinder(contextProvider.get(), appDataSourceProvider.get(), storageManagerProvider.get(), mainNavigatorProvider.get(), groupNavigatorProvider.get());
  }

  public static MainInjectionModule_ProvidePostItemBinderFactory create(
      Provider<Context> contextProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<GroupFragmentNavigator> groupNavigatorProvider) {
    return new MainInjectionModule_ProvidePostItemBinderFactory(contextProvider, appDataSourceProvider, storageManagerProvider, mainNavigatorProvider, groupNavigatorProvider);
  }

  public static PostItemBinder providePostItemBinder(Context context, AppDataSource appDataSource,
      StorageManager storageManager, MainNavigator mNavigator, GroupFragmentNavigator groupNavigator) {
    // The module parameter named mNavigator receives the MainNavigator provider's value.
    return Preconditions.checkNotNull(MainInjectionModule.providePostItemBinder(context, appDataSource, storageManager, mNavigator, groupNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
