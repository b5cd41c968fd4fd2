/*
 * Handles a join-activity request from the detail page: records an analytics click, then opens the
 * mixed publish page with a PublishPostTag. If the outer group is the super group, the tag is
 * built later in GroupResultCallback after a local lookup and Unit returns at once; otherwise it
 * is built here and the navigation result is returned.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragment
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.AppContext
import com.app.base.data.models.ActivityData
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.PublishPostTag
import app.log.Logger

//参加活动
class JsGoPublishHandler(private val fragment: ActivitiesDetailFragment, val group: BaseGroupInfo?) :
    (ActivityData) -> Any? {
    override fun invoke(data: ActivityData): Any? {
        val pageName = fragment.pageName
        val outerGroupId=data.groupId
        val activityId=data.activityId
        // Analytics failures are only logged, so they never block the navigation below.
        try {
            val map = hashMapOf<String, String>()
            map["type"] = "button"
            map["name"] = "join_activity"
            map["page"] = pageName
            map["gid"] = outerGroupId
            map["activity_id"] = activityId
            AnalyticsCollector.onEvent("click", map)
        } catch (e: Exception) {
            Logger.debug("createGroupClick ${e}")
        }

        val superId=data.superGroupInfo?.groupId?:""
        Logger.debug(">>>>superGroupId=${superId},outer.groupId=${outerGroupId},inner.groupId=${data.groupInfo?.id}")

        // An empty outer group id with no super group id also matches here, since both sides are
        // empty strings.
        return if(superId==outerGroupId){

            fragment.groupInfoViewModel.getGroupFromLocal(superId, GroupResultCallback(this,data,superId))
            Unit

        }else{

            val activity = fragment.checkActivity()
            var groupLine=-1
            var superGroupLine=-1
            val frags = activity?.supportFragmentManager?.fragments
            if(frags!=null){

                // Later matches overwrite earlier ones, so each line holds the last index of its
                // page type; with no activity or no fragment list both stay -1.
                frags.forEachIndexed { i, fragment ->
                    Logger.info(">>>>fragment=${fragment.javaClass.simpleName}")
                    if(fragment.javaClass.simpleName==SuperGroupHomeFragment::class.java.simpleName){
                        superGroupLine=i
                    }else if(fragment.javaClass.simpleName==GroupHomeFragment::class.java.simpleName){
                        groupLine=i
                    }
                }

            }


            // 根据回退栈中超级小组页与小组页的位置决定发布后返回的页面
            val back2Page=if(superId.length>0&&groupLine<=superGroupLine){
                "activityIntro"
            }else{
                "groupDetail"
            }
            // E.g. fragments [SuperGroupHome, GroupHome, detail] give groupLine 1 > superGroupLine
            // 0, so groupDetail; with neither page present, -1 <= -1 gives activityIntro whenever
            // a super id exists.
            Logger.info(">>>>back2Page=$back2Page")
            val tag = PublishPostTag(
                activityId = data.activityId,
                activityTitle = data.title,
                superGroupId = superId,
                groupId = outerGroupId,
                includeSuper = false,
                isSuperOwnerOrMgrJoinSuperActivity = false,
                back2Page=back2Page

            )
            AppContext.appLocator.appRouter.build("/app_publish/publish_mix").withParcelable("tag_key", tag).navigation()

        }


    }
}
