/*
 * Builds MainDb for Dagger. get() fetches the Application and AppDataSource from their providers
 * and calls MainInjectionModule.provideMainDb, which creates the database through
 * MainDb.newInstance. The static helper throws if that yields null. The factory keeps no instance,
 * so each get() reaches MainDb.newInstance again; sharing one database depends on how the graph
 * wraps this factory.
 */
package cn.garbevel.syyapp.main.injection;

import android.app.Application;

import cn.garbevel.syyapp.main.data.MainDb;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideMainDbFactory implements Factory<MainDb> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public MainInjectionModule_ProvideMainDbFactory(Provider<Application> applicationProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.applicationProvider = applicationProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public MainDb get() {
    // Application comes first, then the app data source, as the module method expects.
    return provideMainDb(applicationProvider.get(), appDataSourceProvider.get());
  }

  public static MainInjectionModule_ProvideMainDbFactory create(
      Provider<Application> applicationProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new MainInjectionModule_ProvideMainDbFactory(applicationProvider, appDataSourceProvider);
  }

  public static MainDb provideMainDb(Application application, AppDataSource appDataSource) {
    return Preconditions.checkNotNull(MainInjectionModule.provideMainDb(application, appDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
