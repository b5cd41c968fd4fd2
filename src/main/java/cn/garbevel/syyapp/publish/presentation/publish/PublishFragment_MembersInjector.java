/*
 * Sets the publishNavigator field of an existing PublishFragment from a provider held since
 * construction. injectMembers takes one value per call and hands it to the static setter, which
 * can also be called directly.
 */
package cn.garbevel.syyapp.publish.presentation.publish;

import cn.garbevel.syyapp.publish.PublishNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishFragment_MembersInjector implements MembersInjector<PublishFragment> {
  private final Provider<PublishNavigator> publishNavigatorProvider;

  public PublishFragment_MembersInjector(Provider<PublishNavigator> publishNavigatorProvider) {
    this.publishNavigatorProvider = publishNavigatorProvider;
  }

  public static MembersInjector<PublishFragment> create(
      Provider<PublishNavigator> publishNavigatorProvider) {
    return new PublishFragment_MembersInjector(publishNavigatorProvider);
  }

  @Override
  public void injectMembers(PublishFragment instance) {
    injectPublishNavigator(instance, publishNavigatorProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private, and it is overwritten on each
   * injection.
   */
  public static void injectPublishNavigator(PublishFragment instance,
      PublishNavigator publishNavigator) {
    instance.publishNavigator = publishNavigator;
  }
}
