/*
 * Sets the single mainNavigator field of an AboutFragment, fetching the MainNavigator from its
 * provider only when injectMembers runs, not when the injector is built.
 */
package cn.garbevel.syyapp.main.presentation.me;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  public AboutFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<MainNavigator> mainNavigatorProvider) {
    return new AboutFragment_MembersInjector(mainNavigatorProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  /**
   * Can be called directly to set the field without any provider; a null argument is stored as is.
   */
  public static void injectMainNavigator(AboutFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}
