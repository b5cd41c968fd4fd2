/*
 * Dagger Factory for GroupItemBinder with a single Context dependency. get() resolves the provider
 * and delegates to MainInjectionModule.provideGroupItemBinder through a static helper that throws
 * if the module returns null. The factory keeps no instance, and the module calls new, so each
 * get() yields a new binder.
 */
package cn.garbevel.syyapp.main.injection;

import android.content.Context;

import cn.garbevel.syyapp.main.presentation.feed.GroupItemBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideGroupItemBinderFactory implements Factory<GroupItemBinder> {
  private final Provider<Context> contextProvider;

  public MainInjectionModule_ProvideGroupItemBinderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupItemBinder get() {
    return provideGroupItemBinder(contextProvider.get());
  }

  public static MainInjectionModule_ProvideGroupItemBinderFactory create(
      Provider<Context> contextProvider) {
    return new MainInjectionModule_ProvideGroupItemBinderFactory(contextProvider);
  }

  public static GroupItemBinder provideGroupItemBinder(Context context) {
    // The null check applies because the provides method carries no @Nullable.
    return Preconditions.checkNotNull(MainInjectionModule.provideGroupItemBinder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
