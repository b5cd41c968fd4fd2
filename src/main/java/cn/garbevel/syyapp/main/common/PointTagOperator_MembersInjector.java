/*
 * Sets the groupEventCenter field on an existing PointTagOperator. This happens either through
 * injectMembers with its stored provider or through the static setter, which
 * PointTagOperator_Factory calls right after construction.
 */
package cn.garbevel.syyapp.main.common;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointTagOperator_MembersInjector implements MembersInjector<PointTagOperator> {
    private final Provider<MainEventCenter> groupEventCenterProvider;

    public PointTagOperator_MembersInjector(
            Provider<MainEventCenter> groupEventCenterProvider) {
        this.groupEventCenterProvider = groupEventCenterProvider;
    }

    public static MembersInjector<PointTagOperator> create(
            Provider<MainEventCenter> groupEventCenterProvider) {
        return new PointTagOperator_MembersInjector(groupEventCenterProvider);
    }

    @Override
    public void injectMembers(PointTagOperator instance) {
        // Fetches a value from the provider on each call and overwrites whatever the field held.
        injectGroupEventCenter(instance, groupEventCenterProvider.get());
    }

    public static void injectGroupEventCenter(PointTagOperator instance,
            MainEventCenter groupEventCenter) {
        instance.groupEventCenter = groupEventCenter;
    }
}
