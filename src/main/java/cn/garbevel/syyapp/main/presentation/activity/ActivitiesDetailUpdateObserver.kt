/*
 * Passes values from Android LiveData observers into the activity detail fragment and its web
 * page. Each ActivitiesDetailUpdateObserver is built with an eventType code, and onChanged casts
 * both the incoming value and the fragment to the types that code expects. Most branches build a
 * javascript: URL and load it into the X5WebView found in the fragment's view, or turn data into
 * JSON and hand it to the fragment's JS callback, keyed by callbackId. Other branches dismiss a
 * dialog, send Resource errors to the fragment's errorHandler, publish a changed post on
 * PostLiveBus, or pick a publish flow from the user's groups.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.toChangePost
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.LptGroupData
import cn.garbevel.syyapp.main.data.toCommentReplies
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import cn.garbevel.syyapp.main.events.PostLiveBus
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.android.base.data.Resource
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.User
import com.app.base.data.utils.JsonUtils
import com.blankj.utilcode.util.GsonUtils
import com.talmevo.jsbridge.X5WebView
import org.json.JSONObject

/**
 * Forwards the updates observed by [ActivitiesDetailFragment] to its web page; [eventType] selects the update.
 */
class ActivitiesDetailUpdateObserver<T>(@JvmField val eventType: Int, @JvmField val fragment: Any): Observer<T>{
    /**
     * Dispatches on eventType alone, never on the value's runtime type, so pairing an eventType
     * with the wrong T fails with a ClassCastException at the cast.
     */
    override fun onChanged(t: T?) {
        when(eventType){
            0 -> {
                val text = t as String?
                with(fragment as ActivitiesDetailFragment) {
                    // JSONObject.quote wraps the text in double quotes and escapes it; a null text
                    // passes through the template as "null", so it arrives on the page as the
                    // string "null".
                    val json = "javascript:nativeSetPosts(${JSONObject.quote("${text}")},)"
                    Logger.log(json)
                    val webView = view?.findViewById<X5WebView>(R.id.activities_webview)
                    webView!!.loadUrl(json)
                }
            }
            1 -> {
                // Only the value 5 closes audio on the page; any other number does nothing.
                if ((t as Number).toInt() == 5) {
                    with(fragment as ActivitiesDetailFragment){
                        view?.findViewById<X5WebView>(R.id.activities_webview)?.loadUrl("javascript:nativeCloseAudio()")

                    }
                }

            }
            2 -> {
                t as Boolean
                with(fragment as ActivitiesDetailFragment){
                    // A null dialog manager means nothing is dismissed.
                    getDialogManager()?.dismissDialog()
                }
            }
            3 -> {
                val text = t as String?
                with(fragment as ActivitiesDetailFragment) {
                    var json = text
                    // An empty or null payload is sent as an empty JSON array, e.g. null gives
                    // nativeSetComments("<postId>",[]). Non-empty text is inserted unquoted, so it
                    // must already be a valid JavaScript expression.
                    if (TextUtils.isEmpty(json)) {
                        json = "[]"
                    }
                    json = "javascript:nativeSetComments(${JSONObject.quote("${getPostId()}")},${json})"
                    Logger.log(json)
                    val webView = view?.findViewById<X5WebView>(R.id.activities_webview)
                    webView!!.loadUrl(json)
                }
            }
            4 -> {
                val user = t as User
                with(fragment as ActivitiesDetailFragment){
                    // The user's id and remark are passed to the page as a single JSON object
                    // argument.
                    val json = """javascript:nativeSetRemark(${JsonUtils.createJson(mapOf("userID" to user.id, "remark" to user.remark)) })"""
                    Logger.log(json)
                    val webView = view?.findViewById<X5WebView>(R.id.activities_webview)
                    webView!!.loadUrl(json)
                }
            }
            5 -> {
                val data = t as CommentItemData
                with(fragment as ActivitiesDetailFragment){

                    GsonUtils.toJson(data.info).let {
                        // With no callbackId, nothing is sent to the page and the post is not
                        // updated either, because both steps sit inside this check.
                        if (!callbackId.isNullOrEmpty()) {
                            val result = DimenUtils.buildJsCallback("bus_comment", callbackId!!, it)
                            runJsCallback(result)
                            // Only the post shown on this page gets the new reply
                            if(TextUtils.equals(data.info?.postId ?:"", getPostVO()?.id2 ?: "")){

                                // An absent postId and an empty id2 both become "", so they pass
                                // the equality check above; this check keeps such a reply from
                                // being applied.
                                if (!TextUtils.isEmpty(getPostVO()?.id2 ?: "")) {
                                    val replies = data.info?.toCommentReplies()
                                    if (replies != null && getPostVO() != null) {
                                        val changePost = getPostVO()!!.toChangePost()
                                        // The new reply goes to index 0 of the commentReplies of
                                        // the post returned by toChangePost, so PostLiveBus
                                        // listeners get it at the head of the list.
                                        changePost.commentReplies.add(0, replies)
                                        PostLiveBus.postChangedPost(changePost)
                                    }
                                }

                            }
                        }
                    }
                }
            }
            6 -> {
                val resource = t as Resource<*>
                // Resources that are not errors are ignored; only an error reaches the fragment's
                // error handler.
                if (resource.isError){
                    (fragment as ActivitiesDetailFragment).errorHandler.handleError(resource.error())
                }
            }
            7 -> {
                val data = t as CommentItemData
                with(fragment as ActivitiesDetailFragment){
                    GsonUtils.toJson(data.info).let {
                        if (!callbackId.isNullOrEmpty()) {
                            val result = DimenUtils.buildJsCallback("bus_comment", callbackId!!, it)
                            runJsCallback(result)
                            // Only the post shown on this page gets the new reply
                            if(TextUtils.equals(data.info?.postId ?:"", getPostVO()?.id2 ?: "")){

                                if (!TextUtils.isEmpty(getPostVO()?.id2 ?: "")) {
                                    val replies = data.info?.toCommentReplies()
                                    if (replies != null && getPostVO() != null) {
                                        val changePost = getPostVO()!!.toChangePost()
                                        changePost.commentReplies.add(0, replies)
                                        PostLiveBus.postChangedPost(changePost)
                                    }
                                }

                            }
                        }
                    }
                    // Unlike branch 5, this branch also records a reply statistic, and it does so
                    // even when callbackId is empty; a missing postId is reported as an empty
                    // string.
                    Statistics.trackPostComment(pageName, "post",
                            "reply", data.groupId, data.info?.postId ?:"", data.activityId)
                }
            }
            8 -> {
                val resource = t as Resource<*>
                // Same handling as branch 6: only error resources are forwarded.
                if (resource.isError){
                    (fragment as ActivitiesDetailFragment).errorHandler.handleError(resource.error())
                }
            }
            9 -> {
                val event = t as UpdatePostPraiseEvent?
                with(fragment as ActivitiesDetailFragment){
                    // The like list is cleared and refilled in place from the event, and likeCount
                    // takes the event's total. If feedInfo is null, neither happens and nothing is
                    // sent to the page.
                    feedInfo?.apply {
                        likeInfos?.apply {
                            clear()
                        }
                        likeInfos?.addAll(event!!.list)
                        likeCount = event!!.total
                    }

                    if (feedInfo != null) {
                        GsonUtils.toJson(feedInfo).let {
                            if (!callbackId.isNullOrEmpty()) {
                                val result = DimenUtils.buildJsCallback("bus_comment", callbackId!!, it)
                                runJsCallback(result)
                            }
                        }
                    }
                }
            }
            10 -> {
                val data = t as LptGroupData
                with(fragment as ActivitiesDetailFragment){
                    // succeed must be exactly true; a null or false value shows the same tip as
                    // having no groups.
                    if (data.succeed == true){
                        // Null items counts as 0. With exactly one group, e.g. items of size 1,
                        // its groupInfo is passed to goPublish; two or more groups go to
                        // goPublishWithDefaults.
                        val count = data.items?.size ?: 0
                        if (count == 1){
                            goPublish(data.items?.firstOrNull()?.groupInfo)
                        } else if(count > 1) {
                            goPublishWithDefaults()
                        } else {
                            BaseTipsManager.showMessage("抱歉，您未加入任何群，无法单人参与")
                        }
                    } else {
                        BaseTipsManager.showMessage("抱歉，您未加入任何群，无法单人参与")
                    }
                }
            }
            else -> {
                // Any eventType outside 0 to 10 throws NullPointerException the first time a value
                // is delivered.
                throw NullPointerException()
            }
        }
    }

}
