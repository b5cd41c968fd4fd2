package cn.garbevel.syyapp.publish.common;

import cn.garbevel.syyapp.publish.data.PublishDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Provider;

public final class PublishDataViewModel_AssistedFactory_Factory {
    /** Forwards the six providers unchanged and by position: storage, arguments, PhotoLocationReader, data source, schedulers, app data source. */
    public static PublishDataViewModel_AssistedFactory newInstance(Provider<StorageManager> provider, Provider<PublishArguments> provider2, Provider<PhotoLocationReader> provider3, Provider<PublishDataSource> provider4, Provider<SchedulerProvider> provider5, Provider<AppDataSource> provider6) {
        return new PublishDataViewModel_AssistedFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
