/*
 * Routes LiveData values to a MainFragment by a fixed type code, handling phone-number sync, theme
 * config, message red dots, a guide view, bind config and bind-info requests. Only codes 0 and 1
 * catch failures, so elsewhere a wrong value or target type throws; codes outside 0 to 8 throw
 * NullPointerException.
 */
package cn.garbevel.syyapp.main

import timber.log.Timber
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.PhoneBindConfig
import cn.garbevel.syyapp.main.data.ThemeConfig
import cn.garbevel.syyapp.main.events.NewMessageEvent
import cn.garbevel.syyapp.phone.data.BindInfo
import com.android.base.utils.android.views.gone
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.User
import com.blankj.utilcode.util.GsonUtils
import io.im.android.sdk.models.Message

class MainFragmentObserver<T>(val type: Int, val target: Any) : Observer<T> {
    override fun onChanged(v: T) {

        when (type) {
            0 -> {
                val bindInfo = v as BindInfo?
                val phoneNum = bindInfo?.phone_num
                // Null, empty and "0" phone numbers are ignored, so only a real number reaches the
                // user record.
                if (phoneNum != null && phoneNum.isNotEmpty() && "0" != phoneNum) {
                    try {
                        (target as MainFragment).appDataSource.apply {
                            // This return is non-local through the inline apply and leaves
                            // onChanged when the stored number already matches, so nothing is
                            // saved.
                            if (user().phoneNumber == phoneNum) return
                            // The number goes both into the live user object and into the saved
                            // copy, keeping memory and storage in step.
                            user().phoneNumber = phoneNum
                            saveUser(user().copy(phoneNumber = phoneNum))
                        }
                    } catch (e: Exception) {
                        Timber.d("error: $e")
                    }
                }
            }
            1 -> {
                // A null value becomes an empty string and is then skipped by the emptiness check.
                val themeJson = v as String? ?: ""
                if (!TextUtils.isEmpty(themeJson)) {
                    // The raw JSON is stored before parsing, so it stays persisted even if parsing
                    // or the callback then fails and is only logged.
                    AppContext.storageManagerProvider
                        .stableStorage().putString("theme_configure", themeJson)
                    try {
                        (target as MainFragment).onThemeConfigChanged(
                            GsonUtils.fromJson(themeJson, ThemeConfig::class.java)
                        )
                    } catch (e: Exception) {
                        Timber.d("error: $e")
                    }
                }

            }
            2 -> {
                val user = v as User
                DataContext.getInstance().getRemarkName(user.id, user.nick)
                (target as MainFragment)
            }
            // A NewMessage event turns the red dot on; any other event, including null, turns it
            // off.
            3 -> {
                (target as MainFragment)
                    .setMsgRedPointFromIm(v as NewMessageEvent? == NewMessageEvent.NewMessage)
            }
            4 -> {
                //更多事件组 新手引导
                if (v as Boolean) {
                    (target as MainFragment).requireView()
                        .findViewById<RelativeLayout>(R.id.moreFeedRelGuide).gone()
                } else if ((target as MainFragment).requireView()
                        .findViewById<RelativeLayout>(R.id.moreFeedRelGuide).visibility == View.VISIBLE
                ) {
                    target.requireView()
                        .findViewById<RelativeLayout>(R.id.moreFeedRelGuide).gone()
                }
            }
            5 -> {
                (target as MainFragment)
                    .handleIncomingMessage(v as Message)
            }
            6 -> {
                val v = v as List<Any>
                // Only a non-empty list switches the red dot on; an empty list leaves it as it
                // was.
                if (v.isNotEmpty()) (target as MainFragment)
                    .setMsgRedPointFromIm(true)

            }
            7 -> {
                val bindConfigJson = v as String
                // Empty JSON keeps the current bindConfig and skips the bind-phone check.
                if (TextUtils.isEmpty(bindConfigJson)) return
                (target as MainFragment).apply {
                    bindConfig = GsonUtils.fromJson(bindConfigJson, PhoneBindConfig::class.java)
                    runCheckBindPhone()
                }
            }
            8 -> {
                val v = v as Boolean
                // Only true requests account bind info, tagged with the fragment's pageName.
                if (v) (target as MainFragment)
                    .bindPhoneViewModel
                    .getAccountBindInfo(target.pageName)
            }
            else -> throw NullPointerException()

        }
    }
}
