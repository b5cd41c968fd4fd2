/*
 * Supplies GroupActivityItemBinder through Dagger's Factory interface. On every get() it asks the
 * Context and AppDataSource providers for values and hands both to
 * MainInjectionModule.provideGroupActivityItemBinder. The static helper checks that the result is
 * not null, so a null from the module fails here instead of reaching the injection site. Because
 * providers are held rather than values, each get() sees whatever those bindings return at that
 * moment.
 */
package cn.garbevel.syyapp.main.injection;

import android.content.Context;

import cn.garbevel.syyapp.main.presentation.group.GroupActivityItemBinder;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideGroupActivityItemBinderFactory implements Factory<GroupActivityItemBinder> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public MainInjectionModule_ProvideGroupActivityItemBinderFactory(
      Provider<Context> contextProvider, Provider<AppDataSource> appDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public GroupActivityItemBinder get() {
    // Arguments are in the module method's order: context first, then app data source.
    return provideGroupActivityItemBinder(contextProvider.get(), appDataSourceProvider.get());
  }

  public static MainInjectionModule_ProvideGroupActivityItemBinderFactory create(
      Provider<Context> contextProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new MainInjectionModule_ProvideGroupActivityItemBinderFactory(contextProvider, appDataSourceProvider);
  }

  public static GroupActivityItemBinder provideGroupActivityItemBinder(Context context,
      AppDataSource appDataSource) {
    // A null binder from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(MainInjectionModule.provideGroupActivityItemBinder(context, appDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
