/*
 * Supplies new MessageEvents objects with no dependencies, so create() can hand out one shared
 * factory.
 */
package cn.garbevel.syyapp.main.common;

import dagger.internal.Factory;

public final class MessageEvents_Factory implements Factory<MessageEvents> {
  @Override
  public MessageEvents get() {
    return newInstance();
  }

  public static MessageEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageEvents newInstance() {
    return new MessageEvents();
  }

  /**
   * Initialised when create() first reads it; the JVM runs this initialiser once, even under
   * concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final MessageEvents_Factory INSTANCE = new MessageEvents_Factory();
  }
}
