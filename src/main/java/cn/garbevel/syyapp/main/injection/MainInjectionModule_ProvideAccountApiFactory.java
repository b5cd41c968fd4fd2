/*
 * Wraps MainInjectionModule.provideAccountApi as a Dagger Factory. On each get() it pulls a
 * ServiceFactory from its provider and passes it to the static method, which rejects a null
 * result. The constructor and create() only store the provider.
 */
package cn.garbevel.syyapp.main.injection;

import cn.garbevel.syyapp.main.data.MainApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideAccountApiFactory implements Factory<MainApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public MainInjectionModule_ProvideAccountApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public MainApi get() {
    // The ServiceFactory is fetched here, at get() time, not when the factory is built.
    return provideAccountApi(serviceFactoryProvider.get());
  }

  public static MainInjectionModule_ProvideAccountApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new MainInjectionModule_ProvideAccountApiFactory(serviceFactoryProvider);
  }

  public static MainApi provideAccountApi(ServiceFactory serviceFactory) {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(MainInjectionModule.provideAccountApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
