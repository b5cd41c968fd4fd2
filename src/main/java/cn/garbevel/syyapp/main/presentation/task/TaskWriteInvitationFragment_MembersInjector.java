/*
 * Fills a TaskWriteInvitationFragment's post mapper, navigator and event-center fields from stored
 * providers. injectMembers gets one value per provider and passes it to a static setter that
 * writes the field directly, so the fields cannot be private. Here the navigator field is named
 * mainNavigator and is set through injectMainNavigator, not mNavigator as in the sibling
 * injectors.
 */
package cn.garbevel.syyapp.main.presentation.task;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.PostMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskWriteInvitationFragment_MembersInjector implements MembersInjector<TaskWriteInvitationFragment> {
  private final Provider<PostMapper> postMapperProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> groupEventCenterProvider;

  /**
   * The argument order is post mapper, navigator, event center. Providers are stored without null
   * checks, so a null one fails only at its get call.
   */
  public TaskWriteInvitationFragment_MembersInjector(Provider<PostMapper> postMapperProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.postMapperProvider = postMapperProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<TaskWriteInvitationFragment> create(
      Provider<PostMapper> postMapperProvider, Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new TaskWriteInvitationFragment_MembersInjector(postMapperProvider, mainNavigatorProvider, groupEventCenterProvider);
  }

  @Override
  public void injectMembers(TaskWriteInvitationFragment instance) {
    // The post mapper is assigned first and the event center last. A throwing get stops the
    // sequence, so the fields after it keep their old values.
    injectPostMapper(instance, postMapperProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  public static void injectPostMapper(TaskWriteInvitationFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  /**
   * This setter writes mainNavigator, so changing that field's name in the fragment means changing
   * this assignment too.
   */
  public static void injectMainNavigator(TaskWriteInvitationFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectGroupEventCenter(TaskWriteInvitationFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
