/*
 * Fills the errorHandler and groupEventCenter fields of a GroupPactGuestBookFragment from two
 * stored Providers. injectMembers calls the error handler provider's get() first and the event
 * center provider's second. It hands each value to a static setter that also works alone.
 */
package cn.garbevel.syyapp.module_group.presentation.task;

import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPactGuestBookFragment_MembersInjector implements MembersInjector<GroupPactGuestBookFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<GroupEventCenter> groupEventCenterProvider;

  /**
   * Providers are kept as given with no null check, so a null provider fails only when
   * injectMembers calls its get().
   */
  public GroupPactGuestBookFragment_MembersInjector(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupEventCenter> groupEventCenterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<GroupPactGuestBookFragment> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupEventCenter> groupEventCenterProvider) {
    return new GroupPactGuestBookFragment_MembersInjector(errorHandlerProvider, groupEventCenterProvider);
  }

  @Override
  public void injectMembers(GroupPactGuestBookFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  public static void injectErrorHandler(GroupPactGuestBookFragment instance,
      ErrorHandler errorHandler) {
    // A direct field write, so errorHandler on the fragment has to be visible from this package.
    instance.errorHandler = errorHandler;
  }

  public static void injectGroupEventCenter(GroupPactGuestBookFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
