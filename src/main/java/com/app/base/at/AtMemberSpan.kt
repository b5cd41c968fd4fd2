/*
 * Colors a mention's text and carries its SimpleGroupUser, so mentions can be read back from the
 * text's spans.
 */
package com.app.base.at

import android.text.style.ForegroundColorSpan
import com.app.base.data.models.SimpleGroupUser

// 艾特的对象
class AtMemberSpan(color: Int, simpleGroupUser: SimpleGroupUser) : ForegroundColorSpan(color) {
    val user: SimpleGroupUser = simpleGroupUser
}
