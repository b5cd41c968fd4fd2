/*
 * Builds a JSON request to the add_review endpoint that places a fixed review text on a given
 * post. The constructor fills every parameter, so the task is complete once created, and results
 * go to the supplied callback.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.callbacks.NetCallback
import com.garbevel.lib.common.bean.ErrorMessage
import cn.garbevel.library.net.type.JSONHttpTask
import cn.garbevel.syyapp.main.common.PostVO
import io.im.android.sdk.base.net.NetResultBase
import java.util.ArrayList

class AddReviewTask(post: PostVO, netCallback: NetCallback<NetResultBase>) : JSONHttpTask<NetResultBase>(
        RetrofitHelp.apiBaseUrl(NetLibary.getInstance().context) + "gp/homework/add_review", netCallback) {
    init {
        val contentTag = ArrayList<ContentTag>()
        // The text begins with the current time in milliseconds, so each review built differs from
        // the previous one.
        val tag = ContentTag(System.currentTimeMillis().toString() + "王老师亲自点评，好好加油啊\uD83D\uDCAA", "text")
        contentTag.add(tag)
        addParams("PostID", post.postId)
        addParams("Content", contentTag)
        // Only these two group ids add GroupID and TeacherID; a post in any other group, or with
        // no shareGroupInfo, sends just PostID and Content.
        if (post.shareGroupInfo?.id == "14740#g_tias") {
            addParams("GroupID", "14740#g_tias")
            addParams("TeacherID", "387#u-51985#m_tias")
        }
        if (post.shareGroupInfo?.id == "14742#g_tias") {
            addParams("GroupID", "14742#g_tias")
            addParams("TeacherID", "362#u-52235#m_tias")
        }
    }

    companion object {
        /** A caller that needs no answer: success and failure are both let pass. */
        interface callback : NetCallback<NetResultBase> {
            override fun onSuccess(result: NetResultBase) {}

            override fun onFailure(task: HttpTask, errorMessage: ErrorMessage) {}
        }
    }
}

