package cn.garbevel.syyapp.group

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.group.data.GroupSetRepository
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverCompression
import cn.garbevel.syyapp.main.data.MainDb
import com.app.base.data.app.AppDataSource
import com.app.base.upload.UploadJobManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [GroupSetViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new GroupSetViewModel.
 */
class GroupSetViewModel_AssistedFactory @Inject constructor(
    private val repository: Provider<GroupSetRepository>,
    private val appDataSource: Provider<AppDataSource>,
    private val mainDb: Provider<MainDb>,
    private val uploadJobManager: Provider<UploadJobManager>,
    private val coverCompression: Provider<GroupCoverCompression>,
) : ViewModelAssistedFactory<GroupSetViewModel> {
    override fun create(handle: SavedStateHandle): GroupSetViewModel =
        GroupSetViewModel(repository.get(), appDataSource.get(), mainDb.get(), uploadJobManager.get(), coverCompression.get())
}

object GroupSetViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(repository: Provider<GroupSetRepository>, appDataSource: Provider<AppDataSource>, mainDb: Provider<MainDb>, uploadJobManager: Provider<UploadJobManager>, coverCompression: Provider<GroupCoverCompression>): GroupSetViewModel_AssistedFactory =
        GroupSetViewModel_AssistedFactory(repository, appDataSource, mainDb, uploadJobManager, coverCompression)
}
