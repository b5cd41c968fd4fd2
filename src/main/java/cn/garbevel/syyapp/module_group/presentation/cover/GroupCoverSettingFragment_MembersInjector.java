/*
 * Fills the event center, navigator and data store fields of a GroupCoverSettingFragment.
 * Providers are held from construction. injectMembers resolves each provider once per call and
 * passes the value to a static setter that writes the fragment field directly, so those fields
 * must be non-private and reachable from this package.
 */
package cn.garbevel.syyapp.module_group.presentation.cover;

import cn.garbevel.syyapp.module_group.GroupDataStore;
import cn.garbevel.syyapp.module_group.GroupMainNavigator;
import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCoverSettingFragment_MembersInjector implements MembersInjector<GroupCoverSettingFragment> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupMainNavigator> groupMainNavigatorProvider;

  private final Provider<GroupDataStore> groupDataStoreProvider;

  public GroupCoverSettingFragment_MembersInjector(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> groupMainNavigatorProvider,
      Provider<GroupDataStore> groupDataStoreProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.groupMainNavigatorProvider = groupMainNavigatorProvider;
    this.groupDataStoreProvider = groupDataStoreProvider;
  }

  public static MembersInjector<GroupCoverSettingFragment> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> groupMainNavigatorProvider,
      Provider<GroupDataStore> groupDataStoreProvider) {
    return new GroupCoverSettingFragment_MembersInjector(groupEventCenterProvider, groupMainNavigatorProvider, groupDataStoreProvider);
  }

  @Override
  public void injectMembers(GroupCoverSettingFragment instance) {
    // Fields are set in this order; if a get() throws, earlier fields keep their new values and
    // later ones keep whatever they held.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectGroupMainNavigator(instance, groupMainNavigatorProvider.get());
    injectGroupDataStore(instance, groupDataStoreProvider.get());
  }

  /**
   * Each static setter does one plain assignment with no null check, so a null value is stored as
   * is and a null instance throws NullPointerException.
   */
  public static void injectGroupEventCenter(GroupCoverSettingFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectGroupMainNavigator(GroupCoverSettingFragment instance,
      GroupMainNavigator groupMainNavigator) {
    instance.groupMainNavigator = groupMainNavigator;
  }

  public static void injectGroupDataStore(GroupCoverSettingFragment instance,
      GroupDataStore groupDataStore) {
    instance.groupDataStore = groupDataStore;
  }
}
