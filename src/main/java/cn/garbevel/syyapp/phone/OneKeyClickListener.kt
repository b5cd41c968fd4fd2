/*
 * Receives clicks on controls of the one-key auth page and logs every code with its JSON payload.
 * A tracking event is recorded only for the three codes that map to button names.
 */
package cn.garbevel.syyapp.phone

import android.content.Context
import cn.garbevel.syyapp.phone.track.BindTracker
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import timber.log.Timber

class OneKeyClickListener(private val fragment: OneKeyBindFragment) : UMAuthUIControlClickListener {
    override fun onClick(code: String?, context: Context?, jsonObj: String?) {
        Timber.i("OnUIControlClick:code=${code}, jsonObj=${jsonObj}")
        val buttonName = when (code) {
            //授权页默认返回按钮
            "700000" -> "top_left_back"
            //登录按钮
            "700002" -> "one_click_binding"
            // 点击复选框
            "700003" -> "read_agree_to_terms"
            else -> ""
        }
        // Unmapped codes yield an empty name and are not tracked.
        if (buttonName.isNotEmpty()) {
            BindTracker.trackButtonPress("oneClickBindingPage", buttonName)
        }
    }
}
