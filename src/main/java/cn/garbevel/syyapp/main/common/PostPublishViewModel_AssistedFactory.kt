package cn.garbevel.syyapp.main.common

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.presentation.feed.FeedImageCompression
import com.app.base.data.app.AppDataSource
import com.app.base.upload.UploadJobManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [PostPublishViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new PostPublishViewModel.
 */
class PostPublishViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
    private val mainDataSource: Provider<MainRepository>,
    private val imageCompression: Provider<FeedImageCompression>,
    private val uploadManager: Provider<UploadJobManager>,
    private val postMapper: Provider<PostMapper>,
) : ViewModelAssistedFactory<PostPublishViewModel> {
    override fun create(handle: SavedStateHandle): PostPublishViewModel =
        PostPublishViewModel(appDataSource.get(), mainDataSource.get(), imageCompression.get(), uploadManager.get(), postMapper.get())
}

object PostPublishViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>, mainDataSource: Provider<MainRepository>, imageCompression: Provider<FeedImageCompression>, uploadManager: Provider<UploadJobManager>, postMapper: Provider<PostMapper>): PostPublishViewModel_AssistedFactory =
        PostPublishViewModel_AssistedFactory(appDataSource, mainDataSource, imageCompression, uploadManager, postMapper)
}
