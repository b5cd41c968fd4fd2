/*
 * Fills three fields of a GroupMainActivity, the event center, the navigator and the data store,
 * from providers given at construction. injectMembers pulls one value from each provider and
 * passes it to a matching static setter; each setter can also be called alone with a value the
 * caller already holds.
 */
package cn.garbevel.syyapp.module_group;

import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMainActivity_MembersInjector implements MembersInjector<GroupMainActivity> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  private final Provider<GroupDataStore> groupDataStoreProvider;

  public GroupMainActivity_MembersInjector(Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<GroupDataStore> groupDataStoreProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupDataStoreProvider = groupDataStoreProvider;
  }

  public static MembersInjector<GroupMainActivity> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<GroupDataStore> groupDataStoreProvider) {
    return new GroupMainActivity_MembersInjector(groupEventCenterProvider, mNavigatorProvider, groupDataStoreProvider);
  }

  @Override
  public void injectMembers(GroupMainActivity instance) {
    // Providers are queried in the order event center, navigator, data store; if one throws, the
    // fields after it remain unset.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupDataStore(instance, groupDataStoreProvider.get());
  }

  /**
   * Each setter assigns a field directly, so these fields must be visible within this package.
   */
  public static void injectGroupEventCenter(GroupMainActivity instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectMNavigator(GroupMainActivity instance, GroupMainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupDataStore(GroupMainActivity instance,
      GroupDataStore groupDataStore) {
    instance.groupDataStore = groupDataStore;
  }
}
