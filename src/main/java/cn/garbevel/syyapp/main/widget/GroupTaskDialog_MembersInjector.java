/*
 * Fills the event center field of a GroupTaskDialog from a MainEventCenter provider given at
 * construction. injectMembers obtains one value from the provider and passes it to the static
 * setter, which can also be called with a value obtained elsewhere.
 */
package cn.garbevel.syyapp.main.widget;

import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog;

import cn.garbevel.syyapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupTaskDialog_MembersInjector implements MembersInjector<GroupTaskDialog> {
  private final Provider<MainEventCenter> groupEventCenterProvider;

  public GroupTaskDialog_MembersInjector(Provider<MainEventCenter> groupEventCenterProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<GroupTaskDialog> create(
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new GroupTaskDialog_MembersInjector(groupEventCenterProvider);
  }

  @Override
  public void injectMembers(GroupTaskDialog instance) {
    // The provider is queried on every call, so sharing one event center depends on the provider.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  public static void injectGroupEventCenter(GroupTaskDialog instance,
      MainEventCenter groupEventCenter) {
    // GroupTaskDialog lives in another package, so this field has to be public.
    instance.groupEventCenter = groupEventCenter;
  }
}
