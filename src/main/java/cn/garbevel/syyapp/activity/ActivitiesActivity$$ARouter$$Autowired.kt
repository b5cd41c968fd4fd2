package cn.garbevel.syyapp.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.data.models.Tag

/** What ARouter's processor writes for the route's @Autowired extras: the page to open and the activity's tag. */
class `ActivitiesActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ActivitiesActivity
        target.pageKey = target.intent.getIntExtra("page_key", target.pageKey)
        target.tag = target.intent.getParcelableExtra<Tag>("tag_id_key") ?: target.tag
    }
}
