/*
 * Resolves MainDataSource for Dagger by taking a MainRepository from its provider and passing it
 * through MainInjectionModule.provideMainDataSource. That method returns the same object typed as
 * the interface. The static helper requires a non-null result. This factory adds no caching of its
 * own.
 */
package cn.garbevel.syyapp.main.injection;

import cn.garbevel.syyapp.main.data.MainDataSource;
import cn.garbevel.syyapp.main.data.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideMainDataSourceFactory implements Factory<MainDataSource> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public MainInjectionModule_ProvideMainDataSourceFactory(
      Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public MainDataSource get() {
    return provideMainDataSource(mainRepositoryProvider.get());
  }

  public static MainInjectionModule_ProvideMainDataSourceFactory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new MainInjectionModule_ProvideMainDataSourceFactory(mainRepositoryProvider);
  }

  public static MainDataSource provideMainDataSource(MainRepository mainRepository) {
    // A null repository from the provider would surface here as a NullPointerException.
    return Preconditions.checkNotNull(MainInjectionModule.provideMainDataSource(mainRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
