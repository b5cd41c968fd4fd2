package cn.garbevel.syyapp.group

import android.os.Bundle
import com.app.base.data.models.GroupTag
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

/**
 * 封面 holder
 */
@ActivityScoped
class GroupCoverHolder @Inject constructor() {

    /**
     * Both stay empty until a non-null GroupTag is applied.
     */
    var coverId: String = ""
    var groupCoverUrl: String = ""

    var groupTag: GroupTag = GroupTag()
        private set

    /**
     * The tag is [detail], or, when the activity is recreated, the one [save] put in [args]. A
     * null tag leaves the cover fields and tag unchanged.
     */
    fun updateFromGroupTag(args: Bundle?, detail: GroupTag?) {
        (detail ?: args?.getParcelable<GroupTag>(KEY_GROUP_TAG))?.let {
            coverId = it.coverId
            groupCoverUrl = it.coverUrl
            groupTag = it
        }
    }

    fun save(outState: Bundle) {
        outState.putParcelable(KEY_GROUP_TAG, groupTag)
    }

    private companion object {
        const val KEY_GROUP_TAG = "group_cover_holder_tag"
    }


}
