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
}
