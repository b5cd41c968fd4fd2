package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.data.BulletinData

/**
 * Callback for bulletin data.
 */
interface BulletinCallback {
    val bulletins: MutableList<BulletinData>

    fun onBulletinClicked(data: BulletinData)

    /**
     * url may be null; implementations must accept that.
     */
    fun showBulletinPage(url: String?)

    fun updateBulletins(bulletins: List<BulletinData>, fromUser: Boolean)

    fun onBulletinRemoved(id: String)

    /** What the bulletin board is for, shown while it is empty ("board_explain_v1"). */
    fun updateBoardExplain(explain: String?)
}
