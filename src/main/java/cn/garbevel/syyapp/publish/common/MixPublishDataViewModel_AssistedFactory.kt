package cn.garbevel.syyapp.publish.common

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.publish.data.MixPublishArguments
import cn.garbevel.syyapp.publish.data.PublishRepository
import com.android.base.concurrent.SchedulerProvider
import com.app.base.common.AppEventCenter
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [MixPublishDataViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new MixPublishDataViewModel.
 */
class MixPublishDataViewModel_AssistedFactory @Inject constructor(
    private val storageManager: Provider<StorageManager>,
    private val arguments: Provider<MixPublishArguments>,
    private val locationReader: Provider<PhotoLocationReader>,
    private val publishRepository: Provider<PublishRepository>,
    private val schedulerProvider: Provider<SchedulerProvider>,
    private val appDataSource: Provider<AppDataSource>,
    private val appEventCenter: Provider<AppEventCenter>,
) : ViewModelAssistedFactory<MixPublishDataViewModel> {
    override fun create(handle: SavedStateHandle): MixPublishDataViewModel =
        MixPublishDataViewModel(storageManager.get(), arguments.get(), locationReader.get(), publishRepository.get(), schedulerProvider.get(), appDataSource.get(), appEventCenter.get())
}

object MixPublishDataViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(storageManager: Provider<StorageManager>, arguments: Provider<MixPublishArguments>, locationReader: Provider<PhotoLocationReader>, publishRepository: Provider<PublishRepository>, schedulerProvider: Provider<SchedulerProvider>, appDataSource: Provider<AppDataSource>, appEventCenter: Provider<AppEventCenter>): MixPublishDataViewModel_AssistedFactory =
        MixPublishDataViewModel_AssistedFactory(storageManager, arguments, locationReader, publishRepository, schedulerProvider, appDataSource, appEventCenter)
}
