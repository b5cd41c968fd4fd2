/*
 * Shows a group task step where a background image is set for the group's posts, switching between
 * a "set" prompt and a preview of the chosen image with a close icon. The isFinish and groupInfo
 * arguments set the starting state. Tapping the prompt or the preview opens the background editor
 * through MainNavigator. When a taskEvent comes back through MainEventCenter, the preview is
 * shown, groupInfo is updated, and a tip dialog re-posts the event as type 17 when it is
 * dismissed.
 */
package cn.garbevel.syyapp.main.presentation.task

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.observe
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.Lang
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.utils.setRoundCornerSize
import com.app.base.widget.dialog.DialogManager
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TaskSetBgFragment : Hilt_TaskSetBgFragment() {
    @Inject
    lateinit var groupEventCenter: MainEventCenter

    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * This key must match the one newTaskSetBgFragment writes; without the argument the fragment
     * starts in the unfinished state.
     */
    private val isFinish by fragmentArgument("group_task_state", false)
    /**
     * This may be null and is changed in place: the event handler writes the chosen image into
     * this same object, and the image loads and click handlers do nothing when it is null.
     */
    internal val groupInfo by nullableFragmentArgument<GroupInfo>("group_tag_key")

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun provideLayout(): Int? = R.layout.main_task_set_bg_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered in onCreate with the fragment as owner, so it follows the
        // fragment's lifecycle rather than its view's.
        subscribeViewModel()
    }

    private fun subscribeViewModel() {
        groupEventCenter.taskEvent.observe(this) {
            // 13: a new post background was chosen
            if (it.taskType == 13) {
                requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg).setRoundCornerSize(Sizes.dip(8f))
                ImageLoaderFactory.getImageLoader()
                    .display(requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg), it.groupBg)
                // Writing back into groupInfo means the next tap on the prompt or preview passes
                // the newly chosen image as the cover.
                groupInfo?.imageId = it.groupBgId
                groupInfo?.image = it.groupBg
                requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg).visible()
                requireView().findViewById<TextView>(R.id.taskTvSet).gone()
                requireView().findViewById<ImageView>(R.id.taskIvClose).visible()

                DialogManager.showTipsDialog(this) {
                    message = "设置成功"
                    type = 1
                    // The same event object is reused with taskType set to 17 and posted again;
                    // this observer only acts on 13, so the re-post is not handled here again.
                    onDismiss = {
                        it.taskType = 17
                        groupEventCenter.setTaskEvent(it)
                    }
                }

            }
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // When finished, the rounded preview and close icon are shown and the prompt is hidden;
        // when unfinished, the reverse. The preview is still made visible when groupInfo is null,
        // but no image is loaded into it.
        if (isFinish) {
            Lang.ifNonNull(groupInfo) {
                requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg).setRoundCornerSize(Sizes.dip(8f))

                ImageLoaderFactory.getImageLoader()
                    .display(requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg), image)
            }

            requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg).visible()
            requireView().findViewById<TextView>(R.id.taskTvSet).gone()
            requireView().findViewById<ImageView>(R.id.taskIvClose).visible()
        } else {
            requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg).gone()
            requireView().findViewById<ImageView>(R.id.taskIvClose).gone()
            requireView().findViewById<TextView>(R.id.taskTvSet).visible()

        }

        initEvent()
    }

    /**
     * Both listeners build the same type 13 GroupTag from groupInfo's current id, imageId and
     * image. Taps are debounced, and a tap with a null groupInfo does nothing.
     */
    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.taskTvSet).onDebouncedClick {
            Lang.ifNonNull(groupInfo) {
                mNavigator.openGroupEditBgForTask(
                    GroupTag(
                        id,
                        type = 13,
                        coverId = imageId,
                        coverUrl = image
                    )
                )
            }
        }
        requireView().findViewById<ShapeableImageView>(R.id.taskIvPostBg).onDebouncedClick {
            Lang.ifNonNull(groupInfo) {
                mNavigator.openGroupEditBgForTask(
                    GroupTag(
                        id,
                        type = 13,
                        coverId = imageId,
                        coverUrl = image
                    )
                )
            }
        }
    }

}
