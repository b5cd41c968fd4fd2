/*
 * Fills the publishNavigator and storageManager fields of an existing EditingFragment from two
 * providers held since construction. injectMembers pulls one value from each provider on every
 * call and hands it to the static setters, which can also be called directly with a value already
 * in hand.
 */
package cn.garbevel.syyapp.publish.presentation.edit;

import cn.garbevel.syyapp.publish.PublishNavigator;

import com.app.base.data.app.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditingFragment_MembersInjector implements MembersInjector<EditingFragment> {
  private final Provider<PublishNavigator> publishNavigatorProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public EditingFragment_MembersInjector(Provider<PublishNavigator> publishNavigatorProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.publishNavigatorProvider = publishNavigatorProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  public static MembersInjector<EditingFragment> create(
      Provider<PublishNavigator> publishNavigatorProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new EditingFragment_MembersInjector(publishNavigatorProvider, storageManagerProvider);
  }

  @Override
  public void injectMembers(EditingFragment instance) {
    injectPublishNavigator(instance, publishNavigatorProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
  }

  public static void injectPublishNavigator(EditingFragment instance,
      PublishNavigator publishNavigator) {
    instance.publishNavigator = publishNavigator;
  }

  public static void injectStorageManager(EditingFragment instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }
}
