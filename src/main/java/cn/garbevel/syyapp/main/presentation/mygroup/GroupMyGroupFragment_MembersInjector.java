/*
 * Sets the navigator field of a GroupMyGroupFragment, the only field this injector fills.
 * injectMembers reads a value from the stored provider and writes it through the static setter, so
 * the field must not be private.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMyGroupFragment_MembersInjector implements MembersInjector<GroupMyGroupFragment> {
  private final Provider<MainNavigator> mNavigatorProvider;

  public GroupMyGroupFragment_MembersInjector(Provider<MainNavigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<GroupMyGroupFragment> create(
      Provider<MainNavigator> mNavigatorProvider) {
    return new GroupMyGroupFragment_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(GroupMyGroupFragment instance) {
    // get is called again on every injection. Whether the same navigator comes back each time
    // depends on how the provider is bound.
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(GroupMyGroupFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
