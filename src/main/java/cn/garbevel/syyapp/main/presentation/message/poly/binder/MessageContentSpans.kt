package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.style.ClickableSpan
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.MessageV2
import com.app.base.utils.TextTagSpans

/** An admin message's rich content as shown in its row; its links and mentions take [click]. */
fun DimenUtils.buildAdminContent(item: MessageV2, click: ClickableSpan): CharSequence =
    TextTagSpans.createTagSequence(item.noNullMsgContent.richContent, click = click)

/** A rich-text message's content as shown in its row; its links and mentions take [click]. */
fun DimenUtils.buildRichContent(item: MessageV2, click: ClickableSpan): CharSequence =
    TextTagSpans.createTagSequence(item.noNullMsgContent.richContent, click = click)
