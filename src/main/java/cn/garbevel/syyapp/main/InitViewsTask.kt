/*
 * Sets mainFragment on MainActivity by looking up an existing MainFragment through DimenUtils and,
 * when the lookup yields EmptyResult, creating one and committing an add transaction.
 */
package cn.garbevel.syyapp.main

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.android.base.utils.common.EmptyResult
import com.android.base.utils.common.WithData

/** 复用已存在的 MainFragment，没有则新建并添加到界面 */
internal fun MainActivity.initViewsTask() {
    val result = DimenUtils.onFragmentResult(
        DimenUtils.findFragment(supportFragmentManager, MainFragment::class),
        {
            mainFragment = this
        }
    )
    when (result) {
        is EmptyResult -> {
            mainFragment = MainFragment()
            // Committing on a destroyed FragmentManager would throw, so the add is skipped then,
            // though mainFragment is still assigned.
            if (!supportFragmentManager.isDestroyed) {
                val transactions = supportFragmentManager.beginTransaction()
                FragmentSwitcher(supportFragmentManager, transactions).add(mainFragment)
                transactions.commit()
            }
        }
        is WithData<*> -> result.data
    }
}
