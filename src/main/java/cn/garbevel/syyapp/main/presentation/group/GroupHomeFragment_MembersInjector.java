/*
 * Fills the eleven dependency fields of a GroupHomeFragment from Dagger providers. The providers
 * are stored when the injector is built, through the constructor or create, and nothing is fetched
 * from them until injectMembers runs. injectMembers then calls get on each provider once and hands
 * the result to a static setter. That setter assigns the fragment's field directly, so those
 * fields must be visible within this package. The static setters can also be called on their own
 * to set a single field.
 */
package cn.garbevel.syyapp.main.presentation.group;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.ActivityEndBinder;
import cn.garbevel.syyapp.main.common.ActivityStartBinder;
import cn.garbevel.syyapp.main.common.FeedViewOperator;
import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.PostItemBinder;
import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.common.UnknownEventBinder;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupHomeFragment_MembersInjector implements MembersInjector<GroupHomeFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  /**
   * Holds a MainEventCenter, the same type MeFragment and SettingsFragment receive, but the
   * fragment keeps it in a field named groupEventCenter.
   */
  private final Provider<MainEventCenter> groupEventCenterProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<FeedViewOperator> viewOperatorProvider;

  private final Provider<PostItemBinder> postItemBinderProvider;

  /**
   * GroupActivityItemBinder lives in this package, which is why it has no import, and it is
   * distinct from the PostItemBinder above.
   */
  private final Provider<GroupActivityItemBinder> activityItemBinderProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<ActivityStartBinder> activityStartBinderProvider;

  private final Provider<ActivityEndBinder> activityEndBinderProvider;

  private final Provider<UnknownEventBinder> unknownEventBinderProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates no
   * dependency objects; the parameter order here must match create.
   */
  public GroupHomeFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider, Provider<PostMapper> postMapperProvider,
      Provider<FeedViewOperator> viewOperatorProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<GroupActivityItemBinder> activityItemBinderProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityStartBinder> activityStartBinderProvider,
      Provider<ActivityEndBinder> activityEndBinderProvider,
      Provider<UnknownEventBinder> unknownEventBinderProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.postMapperProvider = postMapperProvider;
    this.viewOperatorProvider = viewOperatorProvider;
    this.postItemBinderProvider = postItemBinderProvider;
    this.activityItemBinderProvider = activityItemBinderProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.activityStartBinderProvider = activityStartBinderProvider;
    this.activityEndBinderProvider = activityEndBinderProvider;
    this.unknownEventBinderProvider = unknownEventBinderProvider;
  }

  /**
   * Does the same as the constructor. Every parameter has a distinct type, so passing two
   * providers in swapped order fails to compile rather than wiring a value into the wrong field.
   */
  public static MembersInjector<GroupHomeFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider, Provider<PostMapper> postMapperProvider,
      Provider<FeedViewOperator> viewOperatorProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<GroupActivityItemBinder> activityItemBinderProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityStartBinder> activityStartBinderProvider,
      Provider<ActivityEndBinder> activityEndBinderProvider,
      Provider<UnknownEventBinder> unknownEventBinderProvider) {
    return new GroupHomeFragment_MembersInjector(errorHandlerProvider, mNavigatorProvider, groupEventCenterProvider, postMapperProvider, viewOperatorProvider, postItemBinderProvider, activityItemBinderProvider, appDataSourceProvider, activityStartBinderProvider, activityEndBinderProvider, unknownEventBinderProvider);
  }

  /**
   * Each call asks every provider once, so injecting two fragments calls each provider twice.
   * Whether they get the same object depends on how each binding is scoped. Fields are set top to
   * bottom, and if one get throws, the fields below it keep their previous values.
   */
  @Override
  public void injectMembers(GroupHomeFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    injectViewOperator(instance, viewOperatorProvider.get());
    injectPostItemBinder(instance, postItemBinderProvider.get());
    injectActivityItemBinder(instance, activityItemBinderProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectActivityStartBinder(instance, activityStartBinderProvider.get());
    injectActivityEndBinder(instance, activityEndBinderProvider.get());
    injectUnknownEventBinder(instance, unknownEventBinderProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument leaves the fragment's errorHandler
   * null.
   */
  public static void injectErrorHandler(GroupHomeFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMNavigator(GroupHomeFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  /**
   * Takes a MainEventCenter and stores it in the fragment field named groupEventCenter.
   */
  public static void injectGroupEventCenter(GroupHomeFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectPostMapper(GroupHomeFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  public static void injectViewOperator(GroupHomeFragment instance, FeedViewOperator viewOperator) {
    instance.viewOperator = viewOperator;
  }

  public static void injectPostItemBinder(GroupHomeFragment instance,
      PostItemBinder postItemBinder) {
    instance.postItemBinder = postItemBinder;
  }

  /**
   * Keeps the activity-item binder apart from the post-item binder set just before it; both are
   * assigned to separate fields.
   */
  public static void injectActivityItemBinder(GroupHomeFragment instance,
      GroupActivityItemBinder activityItemBinder) {
    instance.activityItemBinder = activityItemBinder;
  }

  public static void injectAppDataSource(GroupHomeFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  /**
   * This setter and the next one fill two separate fields from two different binder types,
   * ActivityStartBinder and ActivityEndBinder.
   */
  public static void injectActivityStartBinder(GroupHomeFragment instance,
      ActivityStartBinder activityStartBinder) {
    instance.activityStartBinder = activityStartBinder;
  }

  public static void injectActivityEndBinder(GroupHomeFragment instance,
      ActivityEndBinder activityEndBinder) {
    instance.activityEndBinder = activityEndBinder;
  }

  public static void injectUnknownEventBinder(GroupHomeFragment instance,
      UnknownEventBinder unknownEventBinder) {
    instance.unknownEventBinder = unknownEventBinder;
  }
}
