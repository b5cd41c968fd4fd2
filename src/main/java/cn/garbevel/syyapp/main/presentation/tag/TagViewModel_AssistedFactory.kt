package cn.garbevel.syyapp.main.presentation.tag

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.data.MainApi
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [TagViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new TagViewModel.
 */
class TagViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
    private val postMapper: Provider<PostMapper>,
    private val mainApi: Provider<MainApi>,
) : ViewModelAssistedFactory<TagViewModel> {
    override fun create(handle: SavedStateHandle): TagViewModel =
        TagViewModel(appDataSource.get(), postMapper.get(), mainApi.get())
}

object TagViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>, postMapper: Provider<PostMapper>, mainApi: Provider<MainApi>): TagViewModel_AssistedFactory =
        TagViewModel_AssistedFactory(appDataSource, postMapper, mainApi)
}
