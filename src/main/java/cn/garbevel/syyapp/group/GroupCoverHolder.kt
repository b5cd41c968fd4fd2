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
    var coverUrl: String = ""

    var groupTag: GroupTag = GroupTag()
        private set

    /**
     * args is not read. A null detail leaves the cover fields and tag unchanged.
     */
    fun updateFromGroupTag(args: Bundle?, detail: GroupTag?) {
        detail?.let{
            coverId = it.coverId
            coverUrl = it.coverUrl
        }
        detail?.let {
            groupTag = it
        }
    }


}
