/*
 * Scrolls the group feed so the row that opened the input lines up with the input layout's
 * on-screen Y, after a 350 ms delay. Fresh readings are cached in user storage and reused when the
 * current reading is out of range.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.runIfNotNull
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.getScreenY
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import kotlinx.coroutines.delay

/**
 * 计算输入框位置, 并滚动列表到适当位置
 */
internal suspend fun GroupBaseFragment.calculateFeedScroll(rvInputShowY: Int) {
    delay(350)

    // 得到键盘高度
    var inputViewY = 0
    dialogManager.getInputLayout().runIfNotNull {
        inputViewY = getScreenY(this)

        // Only positive readings below 1600 are cached for later fallback.
        if (inputViewY > 0 && inputViewY < 1600) {
            storageManager.userStorage()
                .putInt("soft_input_height", inputViewY)
        }
    }

    // Falls back to the cached value, or 900 when nothing is stored.
    if (inputViewY <= 0 || inputViewY > 1600) {
        inputViewY = storageManager.userStorage().getInt("soft_input_height", 900)
    }
    timber.log.Timber.d("InputViewY  = %d rvInputShowY = %d ", inputViewY, rvInputShowY)

    // For example, rvInputShowY 1200 and inputViewY 900 scroll 300 px down, while a negative
    // difference scrolls up.
    requireView().findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList)
        .smoothScrollBy(0, rvInputShowY - inputViewY)
}
