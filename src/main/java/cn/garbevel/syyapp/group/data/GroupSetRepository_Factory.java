/*
 * A Dagger Provider for GroupSetRepository whose only dependency is a GroupApi provider. get
 * resolves a GroupApi and passes it to newInstance, which constructs a new repository on each
 * call, while create just wraps a provider in a new factory.
 */
package cn.garbevel.syyapp.group.data;

import javax.inject.Provider;

public final class GroupSetRepository_Factory implements Provider {
  
  private final Provider<GroupApi> groupApiProvider;
  
  public GroupSetRepository_Factory(Provider<GroupApi> groupApiProvider) {
    this.groupApiProvider = groupApiProvider;
  }
  
  public static GroupSetRepository_Factory create(Provider<GroupApi> provider) {
    return new GroupSetRepository_Factory(provider);
  }
  
  public static GroupSetRepository newInstance(GroupApi api) {
    return new GroupSetRepository(api);
  }
  
  @Override
  public GroupSetRepository get() {
    return newInstance(this.groupApiProvider.get());
  }
}
