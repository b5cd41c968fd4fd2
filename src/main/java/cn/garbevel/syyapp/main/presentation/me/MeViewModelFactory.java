/*
 * Builds MeViewModel instances for the assisted ViewModel factory mechanism from androidx.hilt.
 * The constructor only stores five Providers and resolves none of them. When create runs, it calls
 * get on each Provider and passes the results to the MeViewModel constructor in a fixed order.
 */
package cn.garbevel.syyapp.main.presentation.me;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainRepository;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.upload.UploadJobManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MeViewModelFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSource;
    private final Provider<MainRepository> mainRepository;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<PostMapper> postMapper;
    private final Provider<UploadJobManager> baseService;

    @Inject
    MeViewModelFactory(Provider<AppDataSource> appDataSource, Provider<MainRepository> mainRepository, Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapper, Provider<UploadJobManager> baseService) {
        this.appDataSource = appDataSource;
        this.mainRepository = mainRepository;
        this.schedulerProvider = schedulerProvider;
        this.postMapper = postMapper;
        this.baseService = baseService;
    }

    /**
     * Every call asks each Provider again, so whether two view models share a dependency depends
     * on how that dependency is scoped in its binding.
     */
    @NonNull
    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The argument order must match MeViewModel's constructor: app data source, repository,
        // schedulers, post mapper, then upload job manager.
        return new MeViewModel(this.appDataSource.get(), this.mainRepository.get(), this.schedulerProvider.get(), this.postMapper.get(), this.baseService.get());
    }
}
