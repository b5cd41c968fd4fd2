/*
 * Fills four fields of a GroupCreateFragment: event center, navigator, error handler and app data
 * source. The constructor or create keeps the providers. injectMembers resolves each one once per
 * call and hands the value to a static setter that assigns the fragment's field directly. Those
 * fields must therefore stay non-private and visible from this package, and renaming one breaks
 * the matching setter.
 */
package cn.garbevel.syyapp.module_group.presentation.create;

import cn.garbevel.syyapp.module_group.GroupMainNavigator;
import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCreateFragment_MembersInjector implements MembersInjector<GroupCreateFragment> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public GroupCreateFragment_MembersInjector(Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<GroupCreateFragment> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupCreateFragment_MembersInjector(groupEventCenterProvider, mNavigatorProvider, errorHandlerProvider, appDataSourceProvider);
  }

  /**
   * Calling injectMembers again resolves the providers again and overwrites all four fields.
   */
  @Override
  public void injectMembers(GroupCreateFragment instance) {
    // Fields are written in this order; if any get() throws, earlier fields are already set and
    // later ones are left unchanged.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  /**
   * Each setter is a single assignment without null checks: a null value is stored, and a null
   * instance throws NullPointerException.
   */
  public static void injectGroupEventCenter(GroupCreateFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectMNavigator(GroupCreateFragment instance,
      GroupMainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectErrorHandler(GroupCreateFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppDataSource(GroupCreateFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
