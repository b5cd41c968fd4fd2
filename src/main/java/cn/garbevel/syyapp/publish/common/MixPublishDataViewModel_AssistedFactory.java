/*
 * Builds MixPublishDataViewModel instances for Hilt's view-model support. The injected constructor
 * stores seven providers once. Each create call pulls one value from every provider and passes
 * them to the view-model constructor in a fixed order.
 */
package cn.garbevel.syyapp.publish.common;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.publish.data.MixPublishArguments;
import cn.garbevel.syyapp.publish.data.PublishRepository;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.common.AppEventCenter;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MixPublishDataViewModel_AssistedFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<AppEventCenter> appEventCenterProvider;
    private final Provider<MixPublishArguments> mixPublishArgumentsProvider;
    /**
     * Supplies a PhotoLocationReader despite the field name; its value becomes the third
     * view-model constructor argument.
     */
    private final Provider<PhotoLocationReader> mixPublishSessionProvider;
    private final Provider<PublishRepository> publishRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<StorageManager> storageManagerProvider;

    /**
     * Parameter order must match MixPublishDataViewModel_AssistedFactory_Factory.newInstance, which passes its
     * arguments straight through by position.
     */
    @Inject
    MixPublishDataViewModel_AssistedFactory(Provider<StorageManager> provider, Provider<MixPublishArguments> provider2, Provider<PhotoLocationReader> provider3, Provider<PublishRepository> provider4, Provider<SchedulerProvider> provider5, Provider<AppDataSource> provider6, Provider<AppEventCenter> provider7) {
        this.storageManagerProvider = provider;
        this.mixPublishArgumentsProvider = provider2;
        this.mixPublishSessionProvider = provider3;
        this.publishRepositoryProvider = provider4;
        this.schedulerProviderProvider = provider5;
        this.appDataSourceProvider = provider6;
        this.appEventCenterProvider = provider7;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Every call asks each provider again and builds a new view model; whether its
        // dependencies are shared depends on the providers. The argument order must match the
        // MixPublishDataViewModel constructor: storage, arguments, location reader, repository,
        // schedulers, data source, event center.
        return new MixPublishDataViewModel(this.storageManagerProvider.get(), this.mixPublishArgumentsProvider.get(), this.mixPublishSessionProvider.get(), this.publishRepositoryProvider.get(), this.schedulerProviderProvider.get(), this.appDataSourceProvider.get(), this.appEventCenterProvider.get());
    }
}
