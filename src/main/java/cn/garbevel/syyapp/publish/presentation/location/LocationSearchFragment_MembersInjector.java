/*
 * Sets the schedulerProvider field of an existing LocationSearchFragment from a held provider.
 * injectMembers fetches one value per call and passes it to the static setter, which callers can
 * also use with a value they already have.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import com.android.base.concurrent.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchFragment_MembersInjector implements MembersInjector<LocationSearchFragment> {
  /**
   * Despite its name, this field is the Dagger provider of a SchedulerProvider, not the
   * SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public LocationSearchFragment_MembersInjector(Provider<SchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<LocationSearchFragment> create(
      Provider<SchedulerProvider> schedulerProvider) {
    return new LocationSearchFragment_MembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(LocationSearchFragment instance) {
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectSchedulerProvider(LocationSearchFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
