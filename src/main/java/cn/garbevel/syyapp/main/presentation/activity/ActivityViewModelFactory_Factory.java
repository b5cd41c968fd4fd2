/*
 * Static helper that builds an ActivityViewModelFactory from its four providers, passing them
 * unchanged in constructor order. Because it sits in the same package, it can reach the
 * package-private constructor.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.presentation.activity.data.ActivityRepository;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Provider;

public final class ActivityViewModelFactory_Factory {

    public static ActivityViewModelFactory create(Provider<MainRepository> mainRepositoryProvider, Provider<AppDataSource> appDataSourceProvider, Provider<StorageManager> storageManagerProvider, Provider<ActivityRepository> activityRepositoryProvider) {
        return new ActivityViewModelFactory(mainRepositoryProvider, appDataSourceProvider, storageManagerProvider, activityRepositoryProvider);
    }
}
