/*
 * Fills the event center field of a GroupNewcomerTaskDialog from a MainEventCenter provider given
 * at construction. injectMembers obtains one value from the provider and hands it to the static
 * setter, which can also be used alone.
 */
package cn.garbevel.syyapp.main.widget;

import cn.garbevel.syyapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupNewcomerTaskDialog_MembersInjector implements MembersInjector<GroupNewcomerTaskDialog> {
  private final Provider<MainEventCenter> groupEventCenterProvider;

  public GroupNewcomerTaskDialog_MembersInjector(
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<GroupNewcomerTaskDialog> create(
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new GroupNewcomerTaskDialog_MembersInjector(groupEventCenterProvider);
  }

  @Override
  public void injectMembers(GroupNewcomerTaskDialog instance) {
    // A provider value is requested on every call, so whether dialogs share one event center
    // depends on the provider.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible within this package.
   */
  public static void injectGroupEventCenter(GroupNewcomerTaskDialog instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
