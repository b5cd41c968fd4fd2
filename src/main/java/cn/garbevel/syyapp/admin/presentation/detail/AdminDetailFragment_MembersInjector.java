package cn.garbevel.syyapp.admin.presentation.detail;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AdminDetailFragment's error handler and data source. Both fields must stay non-private for
 * the direct assignment.
 */
public final class AdminDetailFragment_MembersInjector implements MembersInjector<AdminDetailFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AdminDetailFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<AdminDetailFragment> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new AdminDetailFragment_MembersInjector(errorHandlerProvider, appDataSourceProvider);
  }

  @Override
  public void injectMembers(AdminDetailFragment instance) {
    // Values are pulled from the providers at injection time, so each call gets whatever the
    // bindings currently supply.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectErrorHandler(AdminDetailFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppDataSource(AdminDetailFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
