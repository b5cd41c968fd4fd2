/*
 * Supplies LabelTitleBinder instances to the graph: create returns a single shared factory, made
 * lazily by its holder class, and get builds a new binder per call.
 */
package com.app.base.label;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LabelTitleBinder_Factory implements Provider {
  public static LabelTitleBinder_Factory create() {
    return LabelTitleBinder_Factory.InstanceHolder.INSTANCE;
  }

  public static LabelTitleBinder newInstance() {
    return new LabelTitleBinder();
  }

  @Override
  public LabelTitleBinder get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final LabelTitleBinder_Factory INSTANCE = new LabelTitleBinder_Factory();
  }
}
