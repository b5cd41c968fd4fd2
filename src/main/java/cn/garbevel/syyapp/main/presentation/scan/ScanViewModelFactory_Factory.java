/*
 * Offers a static newInstance that builds a ScanViewModelFactory around a given MainRepository
 * provider, reaching its package-private constructor from the same package.
 */
package cn.garbevel.syyapp.main.presentation.scan;

import cn.garbevel.syyapp.main.data.MainRepository;

import javax.inject.Provider;

public final class ScanViewModelFactory_Factory implements Provider {
  @Override
  public ScanViewModelFactory get() {
    throw new UnsupportedOperationException();
  }

  public static ScanViewModelFactory newInstance(Provider<MainRepository> provider) {
    return new ScanViewModelFactory(provider);
  }
}
