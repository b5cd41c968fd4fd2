/*
 * Dagger factory that supplies CommentDetailViewModel_AssistedFactory objects. It keeps the three
 * providers and hands the providers themselves, not their values, to each new assisted factory.
 * Nothing is resolved until a view model is actually created.
 */
package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.common.MessageEvents;
import cn.garbevel.syyapp.main.data.MainDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDetailViewModel_AssistedFactory_Factory implements Factory<CommentDetailViewModel_AssistedFactory> {
  private final Provider<MainDataSource> mainDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MessageEvents> messageEventsProvider;

  public CommentDetailViewModel_AssistedFactory_Factory(
      Provider<MainDataSource> mainDataSourceProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<MessageEvents> messageEventsProvider) {
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.messageEventsProvider = messageEventsProvider;
  }

  /**
   * Every call builds a new assisted factory; any reuse comes from scoping applied by the caller,
   * not from this method.
   */
  @Override
  public CommentDetailViewModel_AssistedFactory get() {
    return newInstance(mainDataSourceProvider, appDataSourceProvider, messageEventsProvider);
  }

  public static CommentDetailViewModel_AssistedFactory_Factory create(
      Provider<MainDataSource> mainDataSourceProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<MessageEvents> messageEventsProvider) {
    return new CommentDetailViewModel_AssistedFactory_Factory(mainDataSourceProvider, appDataSourceProvider, messageEventsProvider);
  }

  /**
   * Static, so component code can build the assisted factory directly without a factory instance;
   * unlike get, it takes the providers as arguments.
   */
  public static CommentDetailViewModel_AssistedFactory newInstance(
      Provider<MainDataSource> mainDataSourceProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<MessageEvents> messageEventsProvider) {
    return new CommentDetailViewModel_AssistedFactory(mainDataSourceProvider, appDataSourceProvider, messageEventsProvider);
  }
}
