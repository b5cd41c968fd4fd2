/*
 * Reacts to one of two LiveData streams of the description editor, with caseIndex choosing the
 * handler. Index 0 takes a saved GroupInfoData, publishes the new description on GroupLiveBus and
 * leaves the screen. Index 1 passes a failed Resource to the fragment's error handler.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.data.Resource
import com.app.base.data.api.GroupInfoData
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.EditEvent

/**
 * target must be a GroupEditDesFragment. Any caseIndex other than 0 or 1 throws
 * NullPointerException on the first emission.
 */
class GroupEditDesObserver<T>(private val caseIndex: Int, private val target: Any) : Observer<T> {

    override fun onChanged(t: T) {
        when (caseIndex) {
            0 -> {
                val info = (t as GroupInfoData).info
                if (GroupEditDesFragment.fetchGroupTag(this.target as GroupEditDesFragment)!!.modifyDescFromGroupHome) {
                    val groupTag = GroupEditDesFragment.fetchGroupTag(this.target)
                    if (groupTag != null) {
                        val name = info?.name ?: groupTag.name
                        val desc = info?.desc ?: ""
                        // The tag's cover is kept unless it is empty. For example, tag cover ""
                        // with info image "a.png" gives "a.png", while tag cover "b.png" keeps
                        // "b.png".
                        val coverUrl = if (TextUtils.isEmpty(groupTag.coverUrl)) info?.image ?: "" else groupTag.coverUrl
                        val groupId = groupTag.groupId
                        GroupLiveBus.postChangedGroup(ChangedGroupInfo(groupId, name, desc, coverUrl, false))
                    }
                } else {
                    val eventMessage = EditEvent(info?.desc ?: "", editType = 1002)
                    GroupLiveBus.postEdit(eventMessage)
                }
                this.target.mNavigator.goBackOrFinish(1002)
            }

            1 -> {
                val resource = t as Resource<*>
                if (resource.isError()) {
                    (this.target as GroupEditDesFragment).errorHandler.onError(resource.error())
                }
            }

            else -> throw NullPointerException()
        }
    }
}
