/*
 * Fills two fields of an ActivitiesActivity, appDataSource and adminNavigator, from providers held
 * since construction; injectMembers resolves each provider and passes the value to a static
 * per-field injector that assigns it directly.
 */
package cn.garbevel.syyapp.activity;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitiesActivity_MembersInjector implements MembersInjector<ActivitiesActivity> {
  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * Supplies the ActivityNavigator that is written into the activity's adminNavigator field.
   */
  private final Provider<ActivityNavigator> adminNavigatorProvider;

  public ActivitiesActivity_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityNavigator> adminNavigatorProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.adminNavigatorProvider = adminNavigatorProvider;
  }

  public static MembersInjector<ActivitiesActivity> create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityNavigator> adminNavigatorProvider) {
    return new ActivitiesActivity_MembersInjector(appDataSourceProvider, adminNavigatorProvider);
  }

  @Override
  public void injectMembers(ActivitiesActivity instance) {
    // The data source is assigned before the navigator, and each provider is read once per
    // injection.
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectAdminNavigator(instance, adminNavigatorProvider.get());
  }

  public static void injectAppDataSource(ActivitiesActivity instance,
      AppDataSource appDataSource) {
    // Direct field writes require both fields to be non-private and reachable from this package.
    instance.appDataSource = appDataSource;
  }

  public static void injectAdminNavigator(ActivitiesActivity instance,
      ActivityNavigator adminNavigator) {
    instance.adminNavigator = adminNavigator;
  }
}
