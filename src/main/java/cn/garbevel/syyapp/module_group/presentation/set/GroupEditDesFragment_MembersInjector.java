/*
 * Fills three fields of a GroupEditDesFragment from stored Providers. injectMembers calls get() on
 * the event center, navigator and error handler providers in that order and passes each value to a
 * static setter. Those setters can also be called alone to set one field.
 */
package cn.garbevel.syyapp.module_group.presentation.set;

import cn.garbevel.syyapp.module_group.GroupMainNavigator;
import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupEditDesFragment_MembersInjector implements MembersInjector<GroupEditDesFragment> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public GroupEditDesFragment_MembersInjector(Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<GroupEditDesFragment> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new GroupEditDesFragment_MembersInjector(groupEventCenterProvider, mNavigatorProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(GroupEditDesFragment instance) {
    // Each provider is asked once per injectMembers call, so injecting the same fragment twice
    // asks again and replaces the fields.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectGroupEventCenter(GroupEditDesFragment instance,
      GroupEventCenter groupEventCenter) {
    // Writes to the fragment's eventCenter field, although the setter is named after
    // groupEventCenter.
    instance.eventCenter = groupEventCenter;
  }

  public static void injectMNavigator(GroupEditDesFragment instance, GroupMainNavigator mNavigator) {
    // The GroupMainNavigator value is stored in the fragment's groupHelper field, not in a field
    // named mNavigator.
    instance.groupHelper = mNavigator;
  }

  public static void injectErrorHandler(GroupEditDesFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
