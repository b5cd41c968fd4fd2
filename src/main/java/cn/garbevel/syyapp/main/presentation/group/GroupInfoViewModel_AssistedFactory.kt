package cn.garbevel.syyapp.main.presentation.group

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [GroupInfoViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new GroupInfoViewModel.
 */
class GroupInfoViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
    private val mainDb: Provider<MainDb>,
    private val mainRepository: Provider<MainRepository>,
) : ViewModelAssistedFactory<GroupInfoViewModel> {
    override fun create(handle: SavedStateHandle): GroupInfoViewModel =
        GroupInfoViewModel(appDataSource.get(), mainDb.get(), mainRepository.get())
}

object GroupInfoViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>, mainDb: Provider<MainDb>, mainRepository: Provider<MainRepository>): GroupInfoViewModel_AssistedFactory =
        GroupInfoViewModel_AssistedFactory(appDataSource, mainDb, mainRepository)
}
