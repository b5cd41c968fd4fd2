/*
 * Supplies an AdminDetailFragment with an app config and an app data source taken from Dagger
 * providers. The injector is built once with both providers, and each injectMembers call reads one
 * value from each and writes it through the matching static setter.
 */
package cn.garbevel.syyapp.admin.presentation.detail;

import com.app.base.app.AppConfig;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AdminDetailFragment's app config and data source. Both fields must stay non-private for
 * the direct assignment.
 */
public final class AdminDetailFragment_MembersInjector implements MembersInjector<AdminDetailFragment> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AdminDetailFragment_MembersInjector(Provider<AppConfig> appConfigProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.appConfigProvider = appConfigProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  /**
   * Static equivalent of the constructor for wiring code; it only stores the providers and
   * resolves nothing.
   */
  public static MembersInjector<AdminDetailFragment> create(
      Provider<AppConfig> appConfigProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new AdminDetailFragment_MembersInjector(appConfigProvider, appDataSourceProvider);
  }

  /**
   * The config is assigned before the data source, so if the config provider throws, the data
   * source field keeps its previous value.
   */
  @Override
  public void injectMembers(AdminDetailFragment instance) {
    injectAppConfig(instance, appConfigProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectAppConfig(AdminDetailFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAppDataSource(AdminDetailFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
