/*
 * Fills the navigator and event-center fields of a TaskInviteFragment. injectMembers takes one
 * value from each stored provider and passes it to a static setter that assigns the field
 * directly, so neither field can be private.
 */
package cn.garbevel.syyapp.main.presentation.task;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskInviteFragment_MembersInjector implements MembersInjector<TaskInviteFragment> {
  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<MainEventCenter> groupEventCenterProvider;

  /**
   * Providers are stored as given, without null checks. A null provider fails only when
   * injectMembers calls get on it.
   */
  public TaskInviteFragment_MembersInjector(Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<TaskInviteFragment> create(
      Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new TaskInviteFragment_MembersInjector(mNavigatorProvider, groupEventCenterProvider);
  }

  @Override
  public void injectMembers(TaskInviteFragment instance) {
    // The two assignments run in this order; a throwing second get leaves only the navigator
    // updated.
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  public static void injectMNavigator(TaskInviteFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupEventCenter(TaskInviteFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
