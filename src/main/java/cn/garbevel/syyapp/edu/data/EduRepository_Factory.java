/*
 * Dagger factory for EduRepository with a single dependency: get resolves the EduApi provider and
 * hands its value to newInstance.
 */
package cn.garbevel.syyapp.edu.data;

import javax.inject.Provider;

public final class EduRepository_Factory implements Provider<EduRepository> {
  private final Provider<EduApi> eduApiProvider;

  public EduRepository_Factory(Provider<EduApi> eduApiProvider) {
    this.eduApiProvider = eduApiProvider;
  }

  @Override
  public EduRepository get() {
    // Each call constructs a new repository. Whether the API instance is shared depends on the
    // provider's scoping.
    return newInstance(eduApiProvider.get());
  }

  public static EduRepository_Factory create(Provider<EduApi> eduApiProvider) {
    return new EduRepository_Factory(eduApiProvider);
  }

  public static EduRepository newInstance(EduApi eduApi) {
    return new EduRepository(eduApi);
  }
}
