/*
 * Supplies LabelItemBinder instances to the graph: create hands out one shared factory, built
 * lazily by the holder class, and get returns a new binder on every call.
 */
package com.app.base.label;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LabelItemBinder_Factory implements Provider {
  public static LabelItemBinder_Factory create() {
    return LabelItemBinder_Factory.InstanceHolder.INSTANCE;
  }

  public static LabelItemBinder newInstance() {
    return new LabelItemBinder();
  }

  @Override
  public LabelItemBinder get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final LabelItemBinder_Factory INSTANCE = new LabelItemBinder_Factory();
  }
}
