/*
 * Builds a PointTagOperator in two steps: it constructs the operator from a context, then sets its
 * group event center field. get() resolves the context first and calls the constructor. Only
 * afterwards does it fetch the event center and write it through the members injector's static
 * setter, so that field is still unset while the constructor runs.
 */
package cn.garbevel.syyapp.main.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointTagOperator_Factory implements Factory<PointTagOperator> {
  private final Provider<Context> contextProvider;

  private final Provider<MainEventCenter> groupEventCenterProvider;

  public PointTagOperator_Factory(Provider<Context> contextProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.contextProvider = contextProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  @Override
  public PointTagOperator get() {
    PointTagOperator instance = newInstance(contextProvider.get());
    // Uses the injector's static setter rather than a MembersInjector instance, so no extra object
    // is created per call.
    PointTagOperator_MembersInjector.injectGroupEventCenter(instance, groupEventCenterProvider.get());
    return instance;
  }

  public static PointTagOperator_Factory create(Provider<Context> contextProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new PointTagOperator_Factory(contextProvider, groupEventCenterProvider);
  }

  public static PointTagOperator newInstance(Context context) {
    return new PointTagOperator(context);
  }
}
