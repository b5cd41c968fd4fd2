/*
 * Wraps LabelInjectionModule.provideLabelApi as a Provider. It keeps a Provider for RetrofitHelp,
 * asks it for an instance on every get, and passes that to the module method. A null API never
 * reaches callers: it is rejected with a NullPointerException carrying the message shown.
 */
package com.app.base.label;

import cn.garbevel.library.net.RetrofitHelp;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LabelInjectionModule_ProvideLabelApiFactory implements Provider {
  private final Provider<RetrofitHelp> retrofitHelpProvider;

  public LabelInjectionModule_ProvideLabelApiFactory(Provider<RetrofitHelp> retrofitHelpProvider) {
    this.retrofitHelpProvider = retrofitHelpProvider;
  }

  public static LabelInjectionModule_ProvideLabelApiFactory create(
      Provider<RetrofitHelp> retrofitHelpProvider) {
    return new LabelInjectionModule_ProvideLabelApiFactory(retrofitHelpProvider);
  }

  public static ILabelApi provideLabelApi(RetrofitHelp retrofitHelp) {
    ILabelApi api = LabelInjectionModule.provideLabelApi(retrofitHelp);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public ILabelApi get() {
    // The module method runs again on each call; this class keeps no ILabelApi of its own between
    // calls.
    return provideLabelApi(retrofitHelpProvider.get());
  }
}
