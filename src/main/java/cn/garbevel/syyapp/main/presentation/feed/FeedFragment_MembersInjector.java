/*
 * Fills nine fields of a FeedFragment from providers stored at construction. Four fields are
 * shared services: navigator, event center, error handler and post mapper. The other five are item
 * binders. injectMembers asks each provider for one value and passes it to a static setter that
 * assigns the matching field. The static setters can be called alone to set one field without
 * resolving the others.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.ActivityEndBinder;
import cn.garbevel.syyapp.main.common.ActivityStartBinder;
import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.PostItemBinder;
import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.common.UnknownEventBinder;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<PostMapper> postMapperProvider;

  /**
   * Five binder providers follow. PostItemBinder, ActivityStartBinder, UnknownEventBinder and
   * ActivityEndBinder come from the common package. GroupItemBinder needs no import because it
   * lives in this package.
   */
  private final Provider<PostItemBinder> postItemBinderProvider;

  private final Provider<ActivityStartBinder> activityStartBinderProvider;

  private final Provider<UnknownEventBinder> unknownEventBinderProvider;

  private final Provider<ActivityEndBinder> activityEndBinderProvider;

  private final Provider<GroupItemBinder> groupItemBinderProvider;

  /**
   * Takes the nine providers in the same order as create. All nine types differ, so swapping two
   * arguments fails to compile instead of wiring a wrong dependency.
   */
  public FeedFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<PostMapper> postMapperProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<ActivityStartBinder> activityStartBinderProvider,
      Provider<UnknownEventBinder> unknownEventBinderProvider,
      Provider<ActivityEndBinder> activityEndBinderProvider,
      Provider<GroupItemBinder> groupItemBinderProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.postMapperProvider = postMapperProvider;
    this.postItemBinderProvider = postItemBinderProvider;
    this.activityStartBinderProvider = activityStartBinderProvider;
    this.unknownEventBinderProvider = unknownEventBinderProvider;
    this.activityEndBinderProvider = activityEndBinderProvider;
    this.groupItemBinderProvider = groupItemBinderProvider;
  }

  /**
   * Equivalent to the constructor, returning the MembersInjector interface. The parameter list
   * must be kept in step with the constructor when a dependency is added or removed.
   */
  public static MembersInjector<FeedFragment> create(
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<PostMapper> postMapperProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<ActivityStartBinder> activityStartBinderProvider,
      Provider<UnknownEventBinder> unknownEventBinderProvider,
      Provider<ActivityEndBinder> activityEndBinderProvider,
      Provider<GroupItemBinder> groupItemBinderProvider) {
    return new FeedFragment_MembersInjector(mainNavigatorProvider, mainEventCenterProvider, errorHandlerProvider, postMapperProvider, postItemBinderProvider, activityStartBinderProvider, unknownEventBinderProvider, activityEndBinderProvider, groupItemBinderProvider);
  }

  /**
   * Calls get() once on each of the nine providers per call and sets the fields strictly in order.
   * The order is navigator, event center, error handler and mapper, then the post, activity start,
   * unknown event, activity end and group item binders. If one provider throws, every field before
   * it is already set and every field after it is left untouched.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    injectPostItemBinder(instance, postItemBinderProvider.get());
    injectActivityStartBinder(instance, activityStartBinderProvider.get());
    injectUnknownEventBinder(instance, unknownEventBinderProvider.get());
    injectActivityEndBinder(instance, activityEndBinderProvider.get());
    injectGroupItemBinder(instance, groupItemBinderProvider.get());
  }

  /**
   * The setters assign fields directly, so every injected field on FeedFragment must be visible
   * within this package. Making any of them private breaks compilation here.
   */
  public static void injectMainNavigator(FeedFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(FeedFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectErrorHandler(FeedFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPostMapper(FeedFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  /**
   * Each binder setter replaces whatever the field held before. Calling it after the fragment has
   * started using that binder swaps the instance under it.
   */
  public static void injectPostItemBinder(FeedFragment instance, PostItemBinder postItemBinder) {
    instance.postItemBinder = postItemBinder;
  }

  public static void injectActivityStartBinder(FeedFragment instance,
      ActivityStartBinder activityStartBinder) {
    instance.activityStartBinder = activityStartBinder;
  }

  public static void injectUnknownEventBinder(FeedFragment instance,
      UnknownEventBinder unknownEventBinder) {
    instance.unknownEventBinder = unknownEventBinder;
  }

  public static void injectActivityEndBinder(FeedFragment instance,
      ActivityEndBinder activityEndBinder) {
    instance.activityEndBinder = activityEndBinder;
  }

  /**
   * Last field set by injectMembers. Code in FeedFragment that reads groupItemBinder relies on the
   * full injection having finished.
   */
  public static void injectGroupItemBinder(FeedFragment instance,
      GroupItemBinder groupItemBinder) {
    instance.groupItemBinder = groupItemBinder;
  }
}
