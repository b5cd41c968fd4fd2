package cn.garbevel.syyapp.im

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter's injector of IMActivity's @Autowired extras (what its processor makes; none runs here). */
class `IMActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: IMActivity = `object` as IMActivity
        // Without an "im_type" extra the default screen (the friend list) stays.
        target.imType = target.intent.extras?.getString("im_type", target.imType) ?: target.imType
        target.imData = target.intent.getParcelableExtra("im_data")
    }

}
