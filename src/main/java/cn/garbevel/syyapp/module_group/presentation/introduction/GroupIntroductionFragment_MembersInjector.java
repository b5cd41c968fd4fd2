/*
 * Sets the single groupMainNavigator field of a GroupIntroductionFragment from a stored Provider.
 * injectMembers calls the provider's get() once per call and hands the value to the static
 * injectGroupMainNavigator, which can also be used alone.
 */
package cn.garbevel.syyapp.module_group.presentation.introduction;

import cn.garbevel.syyapp.module_group.GroupMainNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupIntroductionFragment_MembersInjector implements MembersInjector<GroupIntroductionFragment> {
  private final Provider<GroupMainNavigator> groupMainNavigatorProvider;

  public GroupIntroductionFragment_MembersInjector(
      Provider<GroupMainNavigator> groupMainNavigatorProvider) {
    this.groupMainNavigatorProvider = groupMainNavigatorProvider;
  }

  public static MembersInjector<GroupIntroductionFragment> create(
      Provider<GroupMainNavigator> groupMainNavigatorProvider) {
    return new GroupIntroductionFragment_MembersInjector(groupMainNavigatorProvider);
  }

  @Override
  public void injectMembers(GroupIntroductionFragment instance) {
    injectGroupMainNavigator(instance, groupMainNavigatorProvider.get());
  }

  /**
   * A plain field write with no null check, so a null navigator is stored as is; the field must be
   * reachable from this package.
   */
  public static void injectGroupMainNavigator(GroupIntroductionFragment instance,
      GroupMainNavigator groupMainNavigator) {
    instance.groupMainNavigator = groupMainNavigator;
  }
}
