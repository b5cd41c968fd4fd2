/*
 * Populates a PublishActivityFragment with an app data source, a navigator and an admin event
 * center drawn from Dagger providers. The constructor or create stores the three providers, and
 * injectMembers later resolves each one in turn and passes the value to a static setter that
 * writes the fragment's field directly. The setters are public and static, so a caller holding a
 * ready value can set a single field without an injector instance.
 */
package cn.garbevel.syyapp.admin.presentation.publish;

import cn.garbevel.syyapp.admin.AdminNavigator;
import cn.garbevel.syyapp.admin.data.AdminEventCenter;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishActivityFragment_MembersInjector implements MembersInjector<PublishActivityFragment> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<AdminNavigator> admiinNavigatorProvider;

  private final Provider<AdminEventCenter> eventCenterProvider;

  public PublishActivityFragment_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<AdminNavigator> admiinNavigatorProvider,
      Provider<AdminEventCenter> eventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.admiinNavigatorProvider = admiinNavigatorProvider;
    this.eventCenterProvider = eventCenterProvider;
  }

  public static MembersInjector<PublishActivityFragment> create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<AdminNavigator> admiinNavigatorProvider,
      Provider<AdminEventCenter> eventCenterProvider) {
    return new PublishActivityFragment_MembersInjector(appDataSourceProvider, admiinNavigatorProvider, eventCenterProvider);
  }

  /**
   * Provider.get runs only here, never in create or the constructor, so building the injector
   * resolves nothing. Fields are set in the order data source, navigator, event center, and a get
   * that throws stops the remaining assignments.
   */
  @Override
  public void injectMembers(PublishActivityFragment instance) {
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectAdmiinNavigator(instance, admiinNavigatorProvider.get());
    injectEventCenter(instance, eventCenterProvider.get());
  }

  /**
   * A plain field write with no null check, so a null from the provider is stored as is.
   */
  public static void injectAppDataSource(PublishActivityFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectAdmiinNavigator(PublishActivityFragment instance,
      AdminNavigator admiinNavigator) {
    instance.admiinNavigator = admiinNavigator;
  }

  public static void injectEventCenter(PublishActivityFragment instance,
      AdminEventCenter eventCenter) {
    instance.eventCenter = eventCenter;
  }
}
