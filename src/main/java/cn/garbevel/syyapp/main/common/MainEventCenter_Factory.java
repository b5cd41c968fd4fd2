/*
 * Supplies new MainEventCenter objects; the event center takes no constructor arguments, so the
 * factory needs no providers.
 */
package cn.garbevel.syyapp.main.common;

import dagger.internal.Factory;

public final class MainEventCenter_Factory implements Factory<MainEventCenter> {
  @Override
  public MainEventCenter get() {
    return newInstance();
  }

  public static MainEventCenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainEventCenter newInstance() {
    return new MainEventCenter();
  }

  /**
   * The single factory instance is created when create() first reads it and is shared by all
   * callers, yet every get() still builds a new event center.
   */
  private static final class InstanceHolder {
    private static final MainEventCenter_Factory INSTANCE = new MainEventCenter_Factory();
  }
}
