/*
 * Supplies LabelViewModel_AssistedFactory to the graph. It stores the two providers it is built
 * with and hands those same provider objects, not values taken from them, to every new assisted
 * factory. Resolving AppDataSource and ILabelApi is therefore put off until the assisted factory's
 * create runs.
 */
package com.app.base.label;

import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LabelViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<ILabelApi> labelApiProvider;

  public LabelViewModel_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<ILabelApi> labelApiProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.labelApiProvider = labelApiProvider;
  }

  public static LabelViewModel_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider, Provider<ILabelApi> labelApiProvider) {
    return new LabelViewModel_AssistedFactory_Factory(appDataSourceProvider, labelApiProvider);
  }

  public static LabelViewModel_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider, Provider<ILabelApi> labelApiProvider) {
    return new LabelViewModel_AssistedFactory(appDataSourceProvider, labelApiProvider);
  }

  @Override
  public LabelViewModel_AssistedFactory get() {
    // A new assisted factory is returned on every call, and all of them share the two stored
    // providers.
    return newInstance(appDataSourceProvider, labelApiProvider);
  }
}
