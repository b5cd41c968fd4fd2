/*
 * Fills three dependency fields of an AllIdeaFragment from Dagger providers: a navigator, an error
 * handler and an admin event center. The providers are stored once, through the constructor or
 * create, and each injectMembers call pulls a value from every provider and hands it to a static
 * setter. The static setters assign the fragment's fields directly, so those fields cannot be
 * private. Wiring code that already holds a value can also call a setter on its own to set one
 * field without building an injector.
 */
package cn.garbevel.syyapp.admin.presentation.allIeda;

import cn.garbevel.syyapp.admin.AdminNavigator;
import cn.garbevel.syyapp.admin.data.AdminEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllIdeaFragment_MembersInjector implements MembersInjector<AllIdeaFragment> {
  /**
   * Holds a provider rather than a resolved value, so each injectMembers call asks the binding
   * again; whether that yields a shared or a new object depends on the binding's scope.
   */
  private final Provider<AdminNavigator> admiinNavigatorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AdminEventCenter> eventCenterProvider;

  public AllIdeaFragment_MembersInjector(Provider<AdminNavigator> admiinNavigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AdminEventCenter> eventCenterProvider) {
    this.admiinNavigatorProvider = admiinNavigatorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.eventCenterProvider = eventCenterProvider;
  }

  public static MembersInjector<AllIdeaFragment> create(
      Provider<AdminNavigator> admiinNavigatorProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<AdminEventCenter> eventCenterProvider) {
    return new AllIdeaFragment_MembersInjector(admiinNavigatorProvider, errorHandlerProvider, eventCenterProvider);
  }

  /**
   * Fields are set in the order navigator, error handler, event center, and each get runs just
   * before its assignment, so a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(AllIdeaFragment instance) {
    injectAdmiinNavigator(instance, admiinNavigatorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectEventCenter(instance, eventCenterProvider.get());
  }

  public static void injectAdmiinNavigator(AllIdeaFragment instance,
      AdminNavigator admiinNavigator) {
    instance.admiinNavigator = admiinNavigator;
  }

  public static void injectErrorHandler(AllIdeaFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectEventCenter(AllIdeaFragment instance, AdminEventCenter eventCenter) {
    instance.eventCenter = eventCenter;
  }
}
