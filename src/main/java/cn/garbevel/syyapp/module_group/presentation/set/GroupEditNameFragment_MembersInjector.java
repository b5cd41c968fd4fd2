/*
 * Fills the eventCenter and errorHandler fields of a GroupEditNameFragment from two stored
 * Providers. injectMembers calls get() on the event center provider first, then on the error
 * handler provider. It passes each value to a static setter that can also be used alone.
 */
package cn.garbevel.syyapp.module_group.presentation.set;

import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupEditNameFragment_MembersInjector implements MembersInjector<GroupEditNameFragment> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public GroupEditNameFragment_MembersInjector(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<GroupEditNameFragment> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new GroupEditNameFragment_MembersInjector(groupEventCenterProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(GroupEditNameFragment instance) {
    // A null instance throws NullPointerException in the first setter, after
    // groupEventCenterProvider.get() has already been called.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectGroupEventCenter(GroupEditNameFragment instance,
      GroupEventCenter groupEventCenter) {
    // The GroupEventCenter goes into the field named eventCenter on this fragment.
    instance.eventCenter = groupEventCenter;
  }

  public static void injectErrorHandler(GroupEditNameFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
