/*
 * Bottom sheet that offers two ways to invite people to a group: a share button that hands off to
 * the caller's onShare callback, and a QR-code button that opens the /qrcode/creat route filled
 * from the GroupInfo. When a page name is set, the QR-code button also records a click event. The
 * layout is resized when DisplayAdapter reports a custom scale, and group type 8 gets a different
 * title. Every button dismisses the sheet.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext
import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment
import cn.lanvabex.lib.collect.AnalyticsCollector
import kotlinx.android.synthetic.main.dialog_group_invite.*
import app.log.logi
import java.util.HashMap

class GroupInviteDialog(
    mContext: Context,
    private val groupInfo: GroupInfo,
    private val pageName: String?,  //  为null打开的时候，不上传数据
    private val onShare: () -> Unit,
) : BaseBottomSheetDialogFragment() {

    /**
     * Used when the system recreates the fragment; then the group, page name and the caller's
     * callback are gone, so the dialog closes in onCreate.
     */
    constructor() : this(AppContext.get(), GroupInfo(), null, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any restored instance is closed at once, so the placeholder GroupInfo and empty callback
        // from the no-argument constructor never reach the buttons.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_group_invite, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //  下面是 自定义尺寸的代码
        if (DisplayAdapter.isCustomScale()) {
            // The safe calls skip any of these views that the layout does not provide, while the
            // code below uses them unchecked.
            dialogDesTvDes?.run {
                ViewUtils.updatePadding(this, DimenUtils.dpToPx(10), DimenUtils.dpToPx(10))
            }

            dialogTvQRCodeInvite?.run {
                ViewUtils.setSize(this, -1, DimenUtils.dpToPx(50))
                ViewUtils.updatePadding(this, DimenUtils.dpToPx(48), DimenUtils.dpToPx(48))
            }

            dialogTvInvite?.run {
                ViewUtils.setSize(this, -1, DimenUtils.dpToPx(50))
                ViewUtils.updatePadding(this, DimenUtils.dpToPx(48), DimenUtils.dpToPx(48))
            }

            dialogInviteTvCancel?.run {
                ViewUtils.setSize(this, -1, DimenUtils.dpToPx(50))
            }
        }

        // Type 8 hides the description and sets a fixed title; the same comparison is sent to the
        // QR screen as /qrcode_from_super_group.
        if (groupInfo.BZGroupType == 8) {
            //  超群
            ViewUtils.gone(dialogDesTvDes)
            dialogInviteTvTitle.text = "邀请好友关注超群"
        }
        dialogInviteTvCancel.setOnClickListener {
            dismiss()
        }

        // Dismisses before calling onShare, so whatever the callback opens appears after this
        // sheet starts closing.
        dialogTvInvite.setOnClickListener {
            dismiss()
            onShare()
        }

        dialogInviteTvTitle.paint.let { paint ->
            paint.isFakeBoldText = true
        }
        dialogTvQRCodeInvite.setOnClickListener {
            // runWith is given groupInfo, and the block reads its fields unqualified (image,
            // avatar, inviteUrl, name, desc, id), so the group acts as the receiver here.
            DimenUtils.runWith(
                groupInfo
            ) {
                //  二维码邀请
                val groupPhotoUrl = if (image.isEmpty()) {
                    avatar
                } else {
                    image
                }

                AppContext.AppLocator.getAppRouter()
                    .build("/qrcode/creat")
                    .withString("/qrcode_url", inviteUrl)
                    .withString("/qrcode_photo_url", groupPhotoUrl)
                    .withString("/qrcode_name", name)
                    .withString(
                        "/qrcode_auto_create_group_name",
                        desc
                    )
                    .withBoolean(
                        "/qrcode_from_super_group",
                        BZGroupType == 8
                    )
                    .withString(
                        "/qrcode_expiration_time",
                        inviteQRcodeTip
                    )
                    .navigation()

                // The event is sent only when pageName is non-null; inside, this@run is the page
                // name and gid comes from the group. A failure while building or sending the event
                // is caught and logged, so the sheet still dismisses.
                pageName?.run {
                    val gid = this@runWith.id
                    try {
                        val element = "qr_code_invite_group_member"
                        val eventType = "button"
                        val paramsMap = HashMap<String, String>().apply {
                            this["type"] = eventType
                            this["name"] = element
                            this["page"] = this@run
                            this["gid"] = gid
                        }
                        AnalyticsCollector.track("click", paramsMap)
                    } catch (e: Exception) {
                        "inviteClick $e".logi()
                    }
                }
            }
            // Runs after navigation and tracking, whether or not tracking threw.
            dismiss()
        }
    }
}
