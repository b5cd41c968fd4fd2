/*
 * Fills five fields of a CommentDetailFragment from providers stored at construction. The
 * constructor, or the static create shortcut, keeps one provider per dependency. injectMembers
 * then asks each provider for a value and hands it to a static setter that writes straight into
 * the fragment's field. The static setters can also be called on their own to set a single field.
 */
package cn.garbevel.syyapp.main.presentation.comment;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.MessageEvents;
import cn.garbevel.syyapp.main.common.PostMapper;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailFragment_MembersInjector implements MembersInjector<CommentDetailFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MessageEvents> messageEventsProvider;

  public CommentDetailFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<PostMapper> postMapperProvider, Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MessageEvents> messageEventsProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.postMapperProvider = postMapperProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.messageEventsProvider = messageEventsProvider;
  }

  /**
   * Same as calling the constructor. The declared return type is the MembersInjector interface, so
   * callers depend only on that contract.
   */
  public static MembersInjector<CommentDetailFragment> create(
      Provider<MainNavigator> mainNavigatorProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MessageEvents> messageEventsProvider) {
    return new CommentDetailFragment_MembersInjector(mainNavigatorProvider, postMapperProvider, mainEventCenterProvider, errorHandlerProvider, messageEventsProvider);
  }

  /**
   * Calls get() once on each provider per call, so two fragments mean two requests to each
   * provider. Whether they share an object depends on the provider. The fields are set navigator
   * first and message events last. If a provider throws, the fields before it stay set and the
   * ones after it stay unset.
   */
  @Override
  public void injectMembers(CommentDetailFragment instance) {
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMessageEvents(instance, messageEventsProvider.get());
  }

  /**
   * Each static setter assigns the field directly. The fragment's fields must therefore be visible
   * within this package, and making one private would stop this class compiling.
   */
  public static void injectMainNavigator(CommentDetailFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectPostMapper(CommentDetailFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  public static void injectMainEventCenter(CommentDetailFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectErrorHandler(CommentDetailFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMessageEvents(CommentDetailFragment instance,
      MessageEvents messageEvents) {
    instance.messageEvents = messageEvents;
  }
}
