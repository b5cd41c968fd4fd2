/*
 * Fills the navigator and event-center fields of a TaskPactFragment. injectMembers fetches one
 * value from each stored provider and passes it to a static setter, which writes the fragment's
 * field directly, so the field cannot be private.
 */
package cn.garbevel.syyapp.main.presentation.task;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPactFragment_MembersInjector implements MembersInjector<TaskPactFragment> {
  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<MainEventCenter> groupEventCenterProvider;

  /**
   * There are no null checks here, so a null provider surfaces only later, when get is called on
   * it during injection.
   */
  public TaskPactFragment_MembersInjector(Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<TaskPactFragment> create(
      Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new TaskPactFragment_MembersInjector(mNavigatorProvider, groupEventCenterProvider);
  }

  @Override
  public void injectMembers(TaskPactFragment instance) {
    // The navigator is assigned before the event center. A failure in the second get leaves only
    // the first field updated.
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  public static void injectMNavigator(TaskPactFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupEventCenter(TaskPactFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
