/*
 * Creates GroupDataStore objects with no dependencies: create returns one shared factory held in a
 * lazily loaded nested holder class, while get and newInstance build a new store on every call.
 */
package cn.garbevel.syyapp.module_group;

import dagger.internal.Factory;

public final class GroupDataStore_Factory implements Factory<GroupDataStore> {
  @Override
  public GroupDataStore get() {
    return newInstance();
  }

  public static GroupDataStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupDataStore newInstance() {
    return new GroupDataStore();
  }

  private static final class InstanceHolder {
    private static final GroupDataStore_Factory INSTANCE = new GroupDataStore_Factory();
  }
}
