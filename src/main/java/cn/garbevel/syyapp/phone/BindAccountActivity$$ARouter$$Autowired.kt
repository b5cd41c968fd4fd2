package cn.garbevel.syyapp.phone

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injector of BindAccountActivity's route extras (the processor's output; none runs here). */
class `BindAccountActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(`object`: Any?) {
        val target = `object` as BindAccountActivity
        // With no "account_bind_type" extra the one-key page (0) stays.
        target.accountBindType = target.intent.getIntExtra("account_bind_type", target.accountBindType)
    }
}
