/*
 * Wraps GroupSetInjectionModule.provideActivityApi as a factory. get resolves a ServiceFactory
 * from its provider on every call and delegates to the static method, which forwards to the module
 * and rejects a null result.
 */
package cn.garbevel.syyapp.module_group.injection;

import cn.garbevel.syyapp.module_group.data.GroupApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSetInjectionModule_ProvideActivityApiFactory implements Factory<GroupApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public GroupSetInjectionModule_ProvideActivityApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public GroupApi get() {
    return provideActivityApi(serviceFactoryProvider.get());
  }

  public static GroupSetInjectionModule_ProvideActivityApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new GroupSetInjectionModule_ProvideActivityApiFactory(serviceFactoryProvider);
  }

  public static GroupApi provideActivityApi(ServiceFactory serviceFactory) {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(GroupSetInjectionModule.provideActivityApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
