package cn.garbevel.syyapp.main.presentation.activity;

import cn.garbevel.syyapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only mainEventCenter on ContainerFragment and writes the field directly, so it must not be
 * private.
 */
public final class ContainerFragment_MembersInjector implements MembersInjector<ContainerFragment> {
  private final Provider<MainEventCenter> mainEventCenterProvider;

  public ContainerFragment_MembersInjector(Provider<MainEventCenter> mainEventCenterProvider) {
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  public static MembersInjector<ContainerFragment> create(
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new ContainerFragment_MembersInjector(mainEventCenterProvider);
  }

  @Override
  public void injectMembers(ContainerFragment instance) {
    // Each injection asks the provider again. Whether fragments share one event center depends on
    // that binding's scope.
    injectMainEventCenter(instance, mainEventCenterProvider.get());
  }

  public static void injectMainEventCenter(ContainerFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }
}
