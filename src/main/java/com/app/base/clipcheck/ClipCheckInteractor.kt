/*
 * Reads the clipboard and, for a logged-in user whose text contains "xngsyy", stores the
 * activity_id and group_id query parameters in this object's fields. When both are present, it
 * clears the clipboard and asks the view model for the group's state. navigateToMain later sends
 * whatever ids the last parse stored, so handleClipText must run first.
 */
package com.app.base.clipcheck

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import com.android.base.utils.android.ClipboardUtils
import com.app.base.AppContext
import com.app.base.data.models.logined
import app.log.Logger

/**
 * 剪切板口令处理
 */
object ClipCheckInteractor {
    private var activityId = ""
    private var groupId = ""    //群组id

    /**
     * 检测剪切板中的口令
     */
    fun checkClipboard(viewModel: GroupInfoViewModel) {
        val text = ClipboardUtils.getText()
        DimenUtils.ifNotNull(text, action = {
            Logger.i("剪切板内容 == ${text.toString()}")
            if (!AppContext.appDataSource.user().logined()) return@ifNotNull
            if (TextUtils.isEmpty(text)) return@ifNotNull
            if (text.contains("xngsyy")) {
                handleClipText(text.toString(), viewModel)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun handleClipText(clipText: String, viewModel: GroupInfoViewModel) {
        if(clipText.isEmpty()) return
        val xxns = clipText.contains("#")
        val spText=if(xxns){
            clipText.replace("#","@")
        }else{
            clipText
        }
        val uri = Uri.parse(spText)
        if(xxns){
            activityId = (uri.getQueryParameter("activity_id") ?: "").replace("@","#")
            groupId = (uri.getQueryParameter("group_id") ?: "").replace("@","#")
        }else{
            activityId = uri.getQueryParameter("activity_id") ?: ""
            groupId = uri.getQueryParameter("group_id") ?: ""
            // Only ids with no "#" and no "_tias" go through normalizeId.
            if(!activityId.contains("_tias")) activityId=DimenUtils.normalizeId(activityId)
            if(!groupId.contains("_tias")) groupId=DimenUtils.normalizeId(groupId)
        }
        Logger.log("mActivityId =$activityId mGroupId =$groupId")

        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(activityId)) {
            // Clearing the clipboard leaves empty text, so the next checkClipboard returns early
            // instead of handling the same text again.
            ClipboardUtils.copyText("")
            viewModel.getGroupState(groupId, "tag_click")
        }
    }

    /**
     * 跳转至主页面
     */
    @JvmStatic
    fun navigateToMain() {
        AppContext.appRouter
            .build("/app_main/main")
            .withInt("action_key", 10)
            .withString("activity_id_key", this.activityId)
            .withString("group_id_key", this.groupId)
            .navigation()
    }
}
