package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [GroupManagerViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new GroupManagerViewModel.
 */
class GroupManagerViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
    private val mainRepository: Provider<MainRepository>,
    private val mainDb: Provider<MainDb>,
    private val storageManager: Provider<StorageManager>,
) : ViewModelAssistedFactory<GroupManagerViewModel> {
    override fun create(handle: SavedStateHandle): GroupManagerViewModel =
        GroupManagerViewModel(appDataSource.get(), mainRepository.get(), mainDb.get(), storageManager.get())
}

object GroupManagerViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>, mainRepository: Provider<MainRepository>, mainDb: Provider<MainDb>, storageManager: Provider<StorageManager>): GroupManagerViewModel_AssistedFactory =
        GroupManagerViewModel_AssistedFactory(appDataSource, mainRepository, mainDb, storageManager)
}
