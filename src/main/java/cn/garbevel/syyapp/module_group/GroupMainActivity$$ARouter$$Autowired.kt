package cn.garbevel.syyapp.module_group

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** What ARouter's processor makes for GroupMainActivity's @Autowired extras (no processor runs here). */
class `GroupMainActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: GroupMainActivity = `object` as GroupMainActivity
        target.groupTag = target.intent.getParcelableExtra("group_tag_key")
        target.superGroupInvitation = target.intent.getParcelableExtra("group_key_super_group_relation_invitation")
        target.groupType = target.intent.getIntExtra("group_type", target.groupType)
    }
}
