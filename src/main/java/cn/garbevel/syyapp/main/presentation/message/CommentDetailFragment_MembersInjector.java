/*
 * Sets the two injected fields of a CommentDetailFragment from providers held since construction.
 * injectMembers pulls one value from each provider per call, navigator first and then message
 * events, and writes each straight into the fragment's field. The static inject methods let other
 * code assign a single field without building this object.
 */
package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MessageEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailFragment_MembersInjector implements MembersInjector<CommentDetailFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MessageEvents> messageEventsProvider;

  public CommentDetailFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<MessageEvents> messageEventsProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.messageEventsProvider = messageEventsProvider;
  }

  public static MembersInjector<CommentDetailFragment> create(
      Provider<MainNavigator> mainNavigatorProvider, Provider<MessageEvents> messageEventsProvider) {
    return new CommentDetailFragment_MembersInjector(mainNavigatorProvider, messageEventsProvider);
  }

  @Override
  public void injectMembers(CommentDetailFragment instance) {
    // Each get() runs once per injection, so whether fragments share one navigator depends on how
    // the provider is scoped, not on this class.
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMessageEvents(instance, messageEventsProvider.get());
  }

  public static void injectMainNavigator(CommentDetailFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMessageEvents(CommentDetailFragment instance,
      MessageEvents messageEvents) {
    instance.messageEvents = messageEvents;
  }
}
