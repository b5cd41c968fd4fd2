/*
 * Fills AccountActivity's loginType from the launching intent's "account_login_type" extra,
 * keeping the current value when that extra is absent.
 */
package cn.garbevel.syyapp.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: AccountActivity = `object` as AccountActivity
        // The current loginType is the fallback, so it must be non-null here or !! throws.
        target.loginType = target.intent.getIntExtra("account_login_type", target.loginType!!)
    }

}
