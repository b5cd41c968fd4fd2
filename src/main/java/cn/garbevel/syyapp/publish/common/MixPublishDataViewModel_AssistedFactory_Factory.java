/*
 * Static helper that builds MixPublishDataViewModel_AssistedFactory from seven providers,
 * forwarding them unchanged in the same positional order.
 */
package cn.garbevel.syyapp.publish.common;

import cn.garbevel.syyapp.publish.data.MixPublishArguments;
import cn.garbevel.syyapp.publish.data.PublishRepository;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.common.AppEventCenter;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Provider;

public final class MixPublishDataViewModel_AssistedFactory_Factory implements Provider {
    /**
     * Keep this parameter order in step with the assisted factory's constructor, since arguments
     * are passed by position and nothing reorders them by type.
     */
    public static MixPublishDataViewModel_AssistedFactory newInstance(Provider<StorageManager> provider, Provider<MixPublishArguments> provider2, Provider<PhotoLocationReader> provider3, Provider<PublishRepository> provider4, Provider<SchedulerProvider> provider5, Provider<AppDataSource> provider6, Provider<AppEventCenter> provider7) {
        return new MixPublishDataViewModel_AssistedFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override // javax.inject.Provider
    public MixPublishDataViewModel_AssistedFactory get() {
        return null;
    }
}
