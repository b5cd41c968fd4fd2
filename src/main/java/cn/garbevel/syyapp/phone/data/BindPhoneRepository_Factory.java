/*
 * Dagger provider for BindPhoneRepository: get pulls a BindPhoneApi from the given provider and
 * hands it to newInstance, so every get call constructs a new repository.
 */
package cn.garbevel.syyapp.phone.data;

import javax.inject.Provider;

public final class BindPhoneRepository_Factory implements Provider<BindPhoneRepository> {
  private final Provider<BindPhoneApi> bindPhoneApiProvider;

  public BindPhoneRepository_Factory(Provider<BindPhoneApi> bindPhoneApiProvider) {
    this.bindPhoneApiProvider = bindPhoneApiProvider;
  }

  @Override
  public BindPhoneRepository get() {
    return newInstance(bindPhoneApiProvider.get());
  }

  public static BindPhoneRepository_Factory create(Provider<BindPhoneApi> bindPhoneApiProvider) {
    return new BindPhoneRepository_Factory(bindPhoneApiProvider);
  }

  public static BindPhoneRepository newInstance(BindPhoneApi bindPhoneApi) {
    return new BindPhoneRepository(bindPhoneApi);
  }
}
