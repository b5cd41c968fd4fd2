/*
 * Fills the single event-center field of a MainFragment from one provider, either through
 * injectMembers or by calling the static setter directly.
 */
package cn.garbevel.syyapp.main;

import cn.garbevel.syyapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
    private final Provider<MainEventCenter> eventCenterProvider;

    public MainFragment_MembersInjector(Provider<MainEventCenter> eventCenterProvider) {
        this.eventCenterProvider = eventCenterProvider;
    }

    public static MembersInjector<MainFragment> create(Provider<MainEventCenter> eventCenterProvider) {
        return new MainFragment_MembersInjector(eventCenterProvider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        // The provider is asked again on each injection, so whether fragments share one event
        // center depends on what that provider returns.
        injectEventCenter(instance, eventCenterProvider.get());
    }

    /**
     * Assigns the package-visible field directly, overwriting any earlier value.
     */
    public static void injectEventCenter(MainFragment instance, MainEventCenter eventCenter) {
        instance.eventCenter = eventCenter;
    }
}
