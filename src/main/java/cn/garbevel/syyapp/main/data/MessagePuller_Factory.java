/*
 * Supplies MessagePuller instances for injection from six providers: the API, app data source,
 * feed scope, repository, scheduler provider and database. get resolves every provider at call
 * time and hands the results to newInstance. newInstance calls the MessagePuller constructor, so
 * each get builds a new puller. create wraps a set of providers in a factory, and newInstance lets
 * callers that already hold the dependencies skip the providers.
 */
package cn.garbevel.syyapp.main.data;

import cn.garbevel.syyapp.main.common.MainFeedScope;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class MessagePuller_Factory implements Provider<MessagePuller> {
  private final Provider<MainApi> mainApiProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * Named eventCenter but typed MainFeedScope. Its value becomes the third MessagePuller
   * constructor argument.
   */
  private final Provider<MainFeedScope> eventCenterProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MainDb> mainDbProvider;

  public MessagePuller_Factory(Provider<MainApi> mainApiProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainFeedScope> eventCenterProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<MainDb> mainDbProvider) {
    this.mainApiProvider = mainApiProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.eventCenterProvider = eventCenterProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mainDbProvider = mainDbProvider;
  }

  @Override
  public MessagePuller get() {
    // Providers are resolved once per call, in the same order as the MessagePuller constructor
    // parameters.
    return newInstance(mainApiProvider.get(), appDataSourceProvider.get(), eventCenterProvider.get(), mainRepositoryProvider.get(), schedulerProvider.get(), mainDbProvider.get());
  }

  public static MessagePuller_Factory create(Provider<MainApi> mainApiProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainFeedScope> eventCenterProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<MainDb> mainDbProvider) {
    return new MessagePuller_Factory(mainApiProvider, appDataSourceProvider, eventCenterProvider, mainRepositoryProvider, schedulerProvider, mainDbProvider);
  }

  public static MessagePuller newInstance(MainApi mainApi, AppDataSource appDataSource,
      MainFeedScope eventCenter, MainRepository mainRepository, SchedulerProvider schedulerProvider,
      MainDb mainDb) {
    return new MessagePuller(mainApi, appDataSource, eventCenter, mainRepository, schedulerProvider, mainDb);
  }
}
