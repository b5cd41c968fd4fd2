/*
 * Populates seven dependency fields of a MeFragment: storage, error handling, navigation, the main
 * event center, post binding, post mapping and a DispatcherProvider. One provider is held per
 * field, supplied through the constructor or create, and none is read until injectMembers. That
 * method calls get on each provider in turn and passes the value to a matching static setter. The
 * setter writes the fragment field directly, which requires the fields to be visible in this
 * package.
 */
package cn.garbevel.syyapp.main.presentation.me;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.PostItemBinder;
import cn.garbevel.syyapp.main.common.PostMapper;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.app.ErrorHandler;
import com.app.base.data.app.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<PostItemBinder> postItemBinderProvider;

  private final Provider<PostMapper> postMapperProvider;

  /**
   * Unlike the other fields this name lacks a Provider suffix, yet it is a Provider of
   * DispatcherProvider; get yields the DispatcherProvider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Only stores the seven providers; the argument order must line up with create, which forwards
   * its parameters positionally.
   */
  public MeFragment_MembersInjector(Provider<StorageManager> storageManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<PostItemBinder> postItemBinderProvider, Provider<PostMapper> postMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.postItemBinderProvider = postItemBinderProvider;
    this.postMapperProvider = postMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<MeFragment> create(
      Provider<StorageManager> storageManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<PostItemBinder> postItemBinderProvider, Provider<PostMapper> postMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new MeFragment_MembersInjector(storageManagerProvider, errorHandlerProvider, mainNavigatorProvider, mainEventCenterProvider, postItemBinderProvider, postMapperProvider, dispatcherProvider);
  }

  /**
   * Every provider is queried once per injected fragment. Fields are set in this order, so if a
   * get throws, the fields listed after it stay unset.
   */
  @Override
  public void injectMembers(MeFragment instance) {
    injectStorageManager(instance, storageManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectPostItemBinder(instance, postItemBinderProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    // Passes the value from get, not the Provider field, because the fragment's dispatcherProvider
    // field holds a DispatcherProvider.
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  public static void injectStorageManager(MeFragment instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectErrorHandler(MeFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMainNavigator(MeFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(MeFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectPostItemBinder(MeFragment instance, PostItemBinder postItemBinder) {
    instance.postItemBinder = postItemBinder;
  }

  public static void injectPostMapper(MeFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  public static void injectDispatcherProvider(MeFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }
}
