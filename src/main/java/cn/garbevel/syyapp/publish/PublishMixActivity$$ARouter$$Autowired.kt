package cn.garbevel.syyapp.publish

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into the fields of [PublishMixActivity].
 */
class `PublishMixActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PublishMixActivity
        // Parcelable extras: a missing key sets null.
        substitute.publishTag = substitute.intent.getParcelableExtra("tag_key")
        substitute.editPostInfo = substitute.intent.getParcelableExtra("edit_post_key")
        substitute.templateWrappers = substitute.intent.getParcelableExtra("activity_template")
        substitute.articleInfo = substitute.intent.getParcelableExtra("tag_article")
    }
}
