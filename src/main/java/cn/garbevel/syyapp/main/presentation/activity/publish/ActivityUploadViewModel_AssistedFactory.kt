package cn.garbevel.syyapp.main.presentation.activity.publish

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.main.data.MainRepository
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.upload.UploadJobManager
import com.app.base.utils.UploadImageCompression
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [ActivityUploadViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new ActivityUploadViewModel.
 */
class ActivityUploadViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
    private val mainRepository: Provider<MainRepository>,
    private val imageCompression: Provider<UploadImageCompression>,
    private val storageManager: Provider<StorageManager>,
    private val uploadManager: Provider<UploadJobManager>,
) : ViewModelAssistedFactory<ActivityUploadViewModel> {
    override fun create(handle: SavedStateHandle): ActivityUploadViewModel =
        ActivityUploadViewModel(appDataSource.get(), mainRepository.get(), imageCompression.get(), storageManager.get(), uploadManager.get())
}

object ActivityUploadViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>, mainRepository: Provider<MainRepository>, imageCompression: Provider<UploadImageCompression>, storageManager: Provider<StorageManager>, uploadManager: Provider<UploadJobManager>): ActivityUploadViewModel_AssistedFactory =
        ActivityUploadViewModel_AssistedFactory(appDataSource, mainRepository, imageCompression, storageManager, uploadManager)
}
