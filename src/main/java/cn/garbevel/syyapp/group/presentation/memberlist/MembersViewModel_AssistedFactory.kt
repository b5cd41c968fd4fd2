package cn.garbevel.syyapp.group.presentation.memberlist

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.group.data.GroupSetRepository
import cn.garbevel.syyapp.main.data.MainDb
import com.app.base.app.ErrorCallback
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [MembersViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new MembersViewModel.
 */
class MembersViewModel_AssistedFactory @Inject constructor(
    private val groupSetRepository: Provider<GroupSetRepository>,
    private val appDataSource: Provider<AppDataSource>,
    private val mainDb: Provider<MainDb>,
    private val errorHandler: Provider<ErrorCallback>,
) : ViewModelAssistedFactory<MembersViewModel> {
    override fun create(handle: SavedStateHandle): MembersViewModel =
        MembersViewModel(groupSetRepository.get(), appDataSource.get(), mainDb.get(), errorHandler.get())
}

object MembersViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(groupSetRepository: Provider<GroupSetRepository>, appDataSource: Provider<AppDataSource>, mainDb: Provider<MainDb>, errorHandler: Provider<ErrorCallback>): MembersViewModel_AssistedFactory =
        MembersViewModel_AssistedFactory(groupSetRepository, appDataSource, mainDb, errorHandler)
}
