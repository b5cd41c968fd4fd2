/*
 * Supplies LabelDialogManager instances to the dependency graph. create always returns one shared
 * factory, built lazily by the holder class on first use, and get builds a new manager with no
 * arguments on every call.
 */
package com.app.base.label;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LabelDialogManager_Factory implements Provider {
  public static LabelDialogManager_Factory create() {
    return LabelDialogManager_Factory.InstanceHolder.INSTANCE;
  }

  public static LabelDialogManager newInstance() {
    return new LabelDialogManager();
  }

  @Override
  public LabelDialogManager get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final LabelDialogManager_Factory INSTANCE = new LabelDialogManager_Factory();
  }
}
