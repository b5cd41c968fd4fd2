package cn.garbevel.syyapp.publish

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into the fields of [PublishActivity].
 */
class `PublishActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PublishActivity
        // Parcelable extras: a missing key sets null; the flag keeps its current value.
        substitute.tag = substitute.intent.getParcelableExtra("tag_key")
        substitute.editNewcomerTask = substitute.intent.getBooleanExtra("edit_newcomer_task", substitute.editNewcomerTask)
        substitute.editPostInfo = substitute.intent.getParcelableExtra("edit_post_key")
        substitute.activityTemplate = substitute.intent.getParcelableExtra("activity_template")
    }
}
