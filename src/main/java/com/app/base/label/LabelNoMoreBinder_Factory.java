/*
 * Provides LabelNoMoreBinder objects to the graph: create always returns the same lazily built
 * factory from its holder class, and each get constructs a new binder.
 */
package com.app.base.label;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LabelNoMoreBinder_Factory implements Provider {
  public static LabelNoMoreBinder_Factory create() {
    return LabelNoMoreBinder_Factory.InstanceHolder.INSTANCE;
  }

  public static LabelNoMoreBinder newInstance() {
    return new LabelNoMoreBinder();
  }

  @Override
  public LabelNoMoreBinder get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final LabelNoMoreBinder_Factory INSTANCE = new LabelNoMoreBinder_Factory();
  }
}
