/*
 * Supplies NoSelectedLabelBinder instances to the graph: create always gives back one shared
 * factory, made lazily in its holder class, and get builds a new binder each time.
 */
package com.app.base.label;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NoSelectedLabelBinder_Factory implements Provider {
  public static NoSelectedLabelBinder_Factory create() {
    return NoSelectedLabelBinder_Factory.InstanceHolder.INSTANCE;
  }

  public static NoSelectedLabelBinder newInstance() {
    return new NoSelectedLabelBinder();
  }

  @Override
  public NoSelectedLabelBinder get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final NoSelectedLabelBinder_Factory INSTANCE = new NoSelectedLabelBinder_Factory();
  }
}
