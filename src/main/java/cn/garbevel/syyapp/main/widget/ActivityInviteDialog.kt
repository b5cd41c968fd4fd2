/*
 * Shows a bottom-anchored dialog offering to share an activity to WeChat or to cancel. Tapping the
 * invite area dismisses the dialog, builds a detail-page URL from the activity and group ids,
 * joins the node texts into a description capped at 50 characters, and sends a web-page share.
 * With an image URL, the share info is handed to ShareThumbnailCallback along with a 25 dp
 * thumbnail load instead of being sent directly.
 */
package cn.garbevel.syyapp.main.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.garbevel.syyapp.home.R

import cn.garbevel.library.net_lib.utils.etag.dp2px
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.Source
import com.android.sdk.social.wechat.WeChatManager
import com.android.sdk.social.wechat.WeChatShareInfo
import com.app.base.data.DataContext
import com.app.base.data.models.ActivityData
import timber.log.Timber

class ActivityInviteDialog : DialogFragment() {

    private var activityData: ActivityData? = null

    /**
     *      分享到微信
     * @param title
     * @param url
     * @param desc
     * @param imgUrl
     */
    private fun shareToWeChat(title: String?, url: String?, desc: String?, imgUrl: String?) {
        val info = WeChatShareInfo.WebPage()
        info.setScene(1)
        info.setTitle(title)
        info.setDescription(desc)
        info.setWebpageUrl(url)
        // A null or empty image URL skips the thumbnail load and shares at once.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadBitmap(context, Source.create(imgUrl), true,
                    dp2px(25), dp2px(25), ShareThumbnailCallback(info))
        } else {
            try {
                // Any exception from the share call is printed and not rethrown.
                WeChatManager.getInstance().shareWebPage(info)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_activity_invite, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        // A transparent window background lets the inflated layout show without the default dialog
        // frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val params = window.attributes
        // Pins the window to the bottom edge at full width and content height; the edited
        // attributes only apply once assigned back below.
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is usable here because the view returned from onCreateView already exists.
        requireView().findViewById<TextView>(R.id.dialogInviteTvCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RelativeLayout>(R.id.dialogRelInvite).setOnClickListener {
            dismiss()
            activityData.safe {
                val activityId = toSafeString(activityId)
                val planId = toSafeString(groupId)
                // For example, activity id 12 and group id 3 give the base web URL followed by
                // "app_detail/12/3".
                val webUrl = "${DataContext.baseWebUrl()}app_detail/${activityId}/${planId}"
                Timber.d("ActivityInviteDialog   webUrl : $webUrl ")
                //分享出去的标题
                val shareTitle = title
                //分享出去的副标题
                var shareDesc = ""
                nodes?.forEach { acitivityNode -> shareDesc += acitivityNode.text }
                // Keeps only the first 50 UTF-16 characters, so a 73-character joined description
                // is cut to 50.
                if (shareDesc.length > 50) {
                    shareDesc = shareDesc.substring(0, 50)
                }
                //缩略图
                val imageUrl = image
                shareToWeChat(shareTitle, webUrl, shareDesc, imageUrl)
            }

        }
    }
}
