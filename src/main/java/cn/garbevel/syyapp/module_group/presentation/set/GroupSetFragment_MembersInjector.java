/*
 * Fills the errorHandler, groupEventCenter and mNavigator fields of a GroupSetFragment from three
 * stored Providers. The constructor and create() take the providers in the same order.
 * injectMembers calls each get() in that order and hands the value to the matching static setter.
 * Each setter is a plain field write that can also be called alone.
 */
package cn.garbevel.syyapp.module_group.presentation.set;

import cn.garbevel.syyapp.module_group.GroupMainNavigator;
import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSetFragment_MembersInjector implements MembersInjector<GroupSetFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  public GroupSetFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<GroupSetFragment> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider) {
    return new GroupSetFragment_MembersInjector(errorHandlerProvider, groupEventCenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(GroupSetFragment instance) {
    // Repeating injectMembers on the same fragment asks every provider again and overwrites all
    // three fields.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectErrorHandler(GroupSetFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectGroupEventCenter(GroupSetFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectMNavigator(GroupSetFragment instance, GroupMainNavigator mNavigator) {
    // There is no null check, so a null navigator is stored as is.
    instance.mNavigator = mNavigator;
  }
}
