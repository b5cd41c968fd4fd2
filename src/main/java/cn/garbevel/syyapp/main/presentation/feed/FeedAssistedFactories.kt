/*
 * Static helpers for the feed screen. Two methods build assisted view-model factories from
 * dependency providers, one installs an audio-aware listener on the comment input dialog, and one
 * stops audio for a deleted item's comments. @JvmStatic on each lets Java callers use them as
 * static methods on FeedAssistedFactories. The helpers share no state, and each call works only on
 * its arguments.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import com.android.base.app.fragment.BaseFragment
import com.android.base.concurrent.SchedulerProvider
import com.app.base.data.api.CommentReplies
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.db.ArticleDB
import com.app.base.data.models.TextTag
import com.app.base.download.DownloadMaterial
import com.app.base.upload.UploadJobManager
import com.app.base.utils.UploadImageCompression
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedAssistedFactories {

    companion object {
        @JvmStatic
        fun newArticleViewModelFactory(
            appDataSourceProvider: Provider<AppDataSource>,
            storageManagerProvider: Provider<StorageManager>,
            uploadImageCompressionProvider: Provider<UploadImageCompression>,
            uploadJobManagerProvider: Provider<UploadJobManager>,
            mainRepositoryProvider: Provider<MainRepository>,
            articleDbProvider: Provider<ArticleDB>
        ): ArticleViewModel_AssistedFactory {
            // The providers are passed on unresolved and in the same order; nothing is fetched
            // from them here.
            return ArticleViewModel_AssistedFactory(
                appDataSourceProvider,
                storageManagerProvider,
                uploadImageCompressionProvider,
                uploadJobManagerProvider,
                mainRepositoryProvider,
                articleDbProvider
            )
        }

        @JvmStatic
        fun newFeedViewModelFactory(
            appDataSourceProvider: Provider<AppDataSource>,
            postMapperProvider: Provider<PostMapper>,
            schedulerProvider: Provider<SchedulerProvider>,
            mainDbProvider: Provider<MainDb>,
            mainRepositoryProvider: Provider<MainRepository>,
            storageManagerProvider: Provider<StorageManager>,
            downloadMaterialProvider: Provider<DownloadMaterial>
        ): FeedViewModel_AssistedFactory {
            // This follows the same pattern as the article factory: seven providers pass through
            // unresolved, in the order this factory's constructor takes them.
            return FeedViewModel_AssistedFactory(
                appDataSourceProvider,
                postMapperProvider,
                schedulerProvider,
                mainDbProvider,
                mainRepositoryProvider,
                storageManagerProvider,
                downloadMaterialProvider
            )
        }

        @JvmStatic
        fun setInputDialogAudioClickListener(
            dialogManager: CommentInputController,
            baseFragment: BaseFragment,
            viewModel: FeedViewModel,
            postPublishViewModel: PostPublishViewModel,
            pageName: String,
            onSendAudioFinished: (TextTag?) -> Unit
        ) {
            // Replaces the controller's listener with one built from the fragment, the publish
            // view model and the callback; onSendAudioFinished may receive null instead of a
            // TextTag.
            dialogManager.setListener(InputDialogAudioClickListener(
                baseFragment,
                postPublishViewModel,
                onSendAudioFinished
            ))
        }

        @JvmStatic
        fun stopPlayAudioOnDeletePost(item: Any, viewModel: ViewModel) {
            // Gathers comment replies from either a PostVO or an ActivityEventVO; any other item
            // type leaves the list empty, and the method returns early.
            val commentBeans = ArrayList<Any>()
            if (item is PostVO) {
                val comments = item.allCommentReplies
                if (comments.isNotEmpty()) {
                    commentBeans.addAll(comments)
                }
            } else if (item is ActivityEventVO) {
                val comments = item.allCommentReplies
                if (comments.isNotEmpty()) {
                    commentBeans.addAll(comments)
                }
            }
            // Returning here skips launching a coroutine when there is nothing to stop, such as a
            // post with zero comments.
            if (commentBeans.isEmpty()) {
                return
            }

            // Runs on the main dispatcher inside the view model's scope, so the work is cancelled
            // if the view model is cleared first.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // The package-qualified name calls the package-level function of the same name
                // rather than this companion method; only CommentReplies elements pass the filter.
                cn.garbevel.syyapp.main.presentation.feed.stopPlayAudioOnDeletePost(commentBeans.filterIsInstance<CommentReplies>())
            }
        }
    }
}
