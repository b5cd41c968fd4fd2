/*
 * Finishes the join flow when the activity's group is the super group itself. Given the locally
 * looked-up group, it checks whether the group's role is manager or owner and opens the mixed
 * publish page with a tag carrying that flag. JsGoPublishHandler creates it and supplies its own
 * group for the tag's groupId.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.toRole
import com.app.base.data.models.ActivityData
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.PublishPostTag
import app.log.Logger

internal class GroupResultCallback(
    private val parent: JsGoPublishHandler,
    private val data: ActivityData,
    private val superGroupId: String) : (BaseGroupInfo?) -> Unit {
    override fun invoke(group: BaseGroupInfo?) {
        // A null group is read as role 0 before toRole is applied.
        val roleEnum = (group?.role ?: 0).toRole()
        val isSuperOwnerOrMgr = roleEnum == RoleEnum.MANAGER || roleEnum == RoleEnum.GROUPOWNER
        Logger.debug(">>>>role=$roleEnum,isSuperOwnerOrMgr=${isSuperOwnerOrMgr},back2Page=activityIntro")

        // Publishing into the super group itself returns to the activity intro. The role flag
        // carries the owner-or-manager result. groupId falls back to an empty string.
        val tag = PublishPostTag(
            activityId = data.activityId,
            activityTitle = data.title,
            superGroupId = superGroupId,
            groupId = parent.group?.id ?: "",
            includeSuper = true,
            back2Page="activityIntro",
            isSuperOwnerOrMgrJoinSuperActivity = isSuperOwnerOrMgr
        )
        // Uses the same route and parcel key as JsGoPublishHandler's other branch.
        AppContext.appLocator.appRouter.build("/app_publish/publish_mix")
            .withParcelable("tag_key", tag).navigation()
    }
}
