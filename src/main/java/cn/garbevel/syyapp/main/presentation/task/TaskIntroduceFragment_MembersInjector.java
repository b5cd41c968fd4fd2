/*
 * Fills the navigator and event-center fields of a TaskIntroduceFragment. injectMembers pulls one
 * value from each stored provider and hands it to a static setter, which assigns the field
 * directly. The fields therefore cannot be private.
 */
package cn.garbevel.syyapp.main.presentation.task;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskIntroduceFragment_MembersInjector implements MembersInjector<TaskIntroduceFragment> {
  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<MainEventCenter> groupEventCenterProvider;

  /**
   * Both providers are kept as given, with no null check, so a null one only surfaces as a
   * NullPointerException during injectMembers.
   */
  public TaskIntroduceFragment_MembersInjector(Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<TaskIntroduceFragment> create(
      Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new TaskIntroduceFragment_MembersInjector(mNavigatorProvider, groupEventCenterProvider);
  }

  @Override
  public void injectMembers(TaskIntroduceFragment instance) {
    // The navigator is set first. If the event center's get throws, the fragment is left with a
    // new navigator and its old event center.
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  public static void injectMNavigator(TaskIntroduceFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupEventCenter(TaskIntroduceFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
