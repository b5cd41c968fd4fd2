/*
 * Retries publishing a local activity. If any media item (types 1, 4 or 5) has empty content or no
 * file at that path, the entry is marked with status 3 in both the repository and the adapter.
 * Otherwise it is marked with status 2, the view model is reset and given the data, each media
 * item is uploaded again, and "publishing_activity" is set to true.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net_lib.utils.etag.isFileExists
import com.app.base.AppContext
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.data.models.SimpleActivityData

import java.io.File

internal class ReUploadCallback(private val fragment: ActivitiesFragment, private val data: SimpleActivityData, private val position: Int) : (List<ActivityMaterialItem>) -> Unit {
    override fun invoke(items: List<ActivityMaterialItem>) {
        val isHasNoFile = items.any { item ->
            val isMediaType =
                item.type == 1 ||
                item.type == 4 ||
                item.type == 5

            // For example, one type 4 item whose content points to a deleted file fails the whole
            // retry, while a type 2 item is never checked.
            isMediaType && (item.content.isEmpty() || !isFileExists(File(item.content)))
        }

        if (isHasNoFile) {
            fragment.currentTag?.groupId?.let {
                fragment.publishRepository.updateLocalData(it, data.localId, 3, 0L, 0L)
            }
            data.publishStatus = 3
            fragment.adapter.replaceAt(position, data)
        } else {
            fragment.currentTag?.groupId?.let {
                fragment.publishRepository.updateLocalData(it, data.localId, 2, 0L, 0L)
                fragment.viewModel.reset(it)
            }
            data.publishStatus = 2
            fragment.adapter.replaceAt(position, data)
            fragment.viewModel.publishActivityLocalData = data
            items.forEach { item ->
                if (item.type == 1 ||
                    item.type == 4 ||
                    item.type == 5) {
                    fragment.viewModel.uploadMedia(item)
                }
            }
            AppContext.locator.storageManager.postStorage().putBoolean("publishing_activity", true)
        }
    }
}
