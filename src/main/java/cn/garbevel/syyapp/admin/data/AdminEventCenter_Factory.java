/*
 * Supplies AdminEventCenter objects for injection through one shared factory whose get builds a
 * new, uncached instance on every call.
 */
package cn.garbevel.syyapp.admin.data;

import dagger.internal.Factory;

public final class AdminEventCenter_Factory implements Factory<AdminEventCenter> {
  @Override
  public AdminEventCenter get() {
    return newInstance();
  }

  public static AdminEventCenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdminEventCenter newInstance() {
    return new AdminEventCenter();
  }

  /**
   * The holder class loads only on the first create call, so INSTANCE is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final AdminEventCenter_Factory INSTANCE = new AdminEventCenter_Factory();
  }
}
