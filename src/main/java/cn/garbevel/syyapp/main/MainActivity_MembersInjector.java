/*
 * Sets four dependency fields on an already-built MainActivity by pulling one value from each of
 * four providers. injectMembers asks the providers in a fixed order (navigator, app data source,
 * event center, message puller). It hands each result to a static setter that writes the matching
 * field directly, so those fields must be visible to this package. The static setters can also be
 * called on their own with values obtained elsewhere.
 */
package cn.garbevel.syyapp.main;

import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.data.MessagePuller;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainNavigator> mainNavigatorProvider;

    private final Provider<AppDataSource> appDataSourceProvider;

    private final Provider<MainEventCenter> mainEventCenterProvider;

    private final Provider<MessagePuller> messagePullerProvider;

    /**
     * Only stores the providers and does not call them; nothing is resolved until injectMembers
     * runs.
     */
    public MainActivity_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
            Provider<AppDataSource> appDataSourceProvider,
            Provider<MainEventCenter> mainEventCenterProvider,
            Provider<MessagePuller> messagePullerProvider) {
        this.mainNavigatorProvider = mainNavigatorProvider;
        this.appDataSourceProvider = appDataSourceProvider;
        this.mainEventCenterProvider = mainEventCenterProvider;
        this.messagePullerProvider = messagePullerProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainNavigator> mainNavigatorProvider,
            Provider<AppDataSource> appDataSourceProvider,
            Provider<MainEventCenter> mainEventCenterProvider,
            Provider<MessagePuller> messagePullerProvider) {
        return new MainActivity_MembersInjector(mainNavigatorProvider, appDataSourceProvider, mainEventCenterProvider, messagePullerProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A fresh get() is made on every call, so injecting two activities asks each provider
        // twice; the injector keeps no results of its own.
        injectMainNavigator(instance, mainNavigatorProvider.get());
        injectAppDataSource(instance, appDataSourceProvider.get());
        injectMainEventCenter(instance, mainEventCenterProvider.get());
        injectMessagePuller(instance, messagePullerProvider.get());
    }

    /**
     * Writes the field with no null check, so a null from the provider is stored as it is.
     */
    public static void injectMainNavigator(MainActivity instance, MainNavigator mainNavigator) {
        instance.mainNavigator = mainNavigator;
    }

    public static void injectAppDataSource(MainActivity instance, AppDataSource appDataSource) {
        instance.appDataSource = appDataSource;
    }

    public static void injectMainEventCenter(MainActivity instance,
            MainEventCenter mainEventCenter) {
        instance.mainEventCenter = mainEventCenter;
    }

    public static void injectMessagePuller(MainActivity instance, MessagePuller messagePuller) {
        instance.messagePuller = messagePuller;
    }
}
