/*
 * Fills the six injected fields of a MessageFragment: an event center, a navigator, a second event
 * center, message events and two list-item binders. The providers arrive in one fixed order
 * through the constructor or create. injectMembers reads each provider once per call and writes
 * the result straight into the matching fragment field. The static per-field methods each do a
 * single assignment and can be called alone.
 */
package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.MessageEvents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  /**
   * Feeds the eventCenter field. It is a separate provider from mainEventCenterProvider even
   * though both yield MainEventCenter, so the two fields receive whatever each provider returns.
   */
  private final Provider<MainEventCenter> eventCenterProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<MessageEvents> messageEventsProvider;

  private final Provider<MessageNormalItemBinder> messageNormalItemBinderProvider;

  private final Provider<MessageGroupItemBinder> messageGroupItemBinderProvider;

  /**
   * Argument order must match the parameter list exactly: eventCenter and mainEventCenter share a
   * type, so swapping them still compiles but fills the wrong fields.
   */
  public MessageFragment_MembersInjector(Provider<MainEventCenter> eventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MessageEvents> messageEventsProvider,
      Provider<MessageNormalItemBinder> messageNormalItemBinderProvider,
      Provider<MessageGroupItemBinder> messageGroupItemBinderProvider) {
    this.eventCenterProvider = eventCenterProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.messageEventsProvider = messageEventsProvider;
    this.messageNormalItemBinderProvider = messageNormalItemBinderProvider;
    this.messageGroupItemBinderProvider = messageGroupItemBinderProvider;
  }

  public static MembersInjector<MessageFragment> create(Provider<MainEventCenter> eventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MessageEvents> messageEventsProvider,
      Provider<MessageNormalItemBinder> messageNormalItemBinderProvider,
      Provider<MessageGroupItemBinder> messageGroupItemBinderProvider) {
    return new MessageFragment_MembersInjector(eventCenterProvider, mainNavigatorProvider, mainEventCenterProvider, messageEventsProvider, messageNormalItemBinderProvider, messageGroupItemBinderProvider);
  }

  /**
   * Fields are set in declaration order, each from a fresh get(); a provider that throws stops the
   * sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(MessageFragment instance) {
    injectEventCenter(instance, eventCenterProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectMessageEvents(instance, messageEventsProvider.get());
    injectMessageNormalItemBinder(instance, messageNormalItemBinderProvider.get());
    injectMessageGroupItemBinder(instance, messageGroupItemBinderProvider.get());
  }

  public static void injectEventCenter(MessageFragment instance, MainEventCenter eventCenter) {
    instance.eventCenter = eventCenter;
  }

  public static void injectMainNavigator(MessageFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  /**
   * Writes mainEventCenter, a field distinct from the eventCenter field set by injectEventCenter.
   */
  public static void injectMainEventCenter(MessageFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectMessageEvents(MessageFragment instance, MessageEvents messageEvents) {
    instance.messageEvents = messageEvents;
  }

  public static void injectMessageNormalItemBinder(MessageFragment instance,
      MessageNormalItemBinder messageNormalItemBinder) {
    instance.messageNormalItemBinder = messageNormalItemBinder;
  }

  public static void injectMessageGroupItemBinder(MessageFragment instance,
      MessageGroupItemBinder messageGroupItemBinder) {
    instance.messageGroupItemBinder = messageGroupItemBinder;
  }
}
