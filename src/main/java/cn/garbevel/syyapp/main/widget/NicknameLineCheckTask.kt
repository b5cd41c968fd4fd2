/*
 * Runnable tied to a PostHeaderLayout that, when run, looks up the header's tvUserNick view and
 * reads its line count.
 */
package cn.garbevel.syyapp.main.widget

import android.widget.TextView
import cn.garbevel.syyapp.home.R

internal class NicknameLineCheckTask(
    private val header: PostHeaderLayout,
    isPure:Boolean,
    isCurrentUser: Boolean,
    pageName: String): Runnable {

    override fun run() {
        val nickName = header.findViewById<TextView>(R.id.tvUserNick)
        nickName.lineCount
    }
}
