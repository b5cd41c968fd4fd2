/*
 * Copies the routed intent extras into VideoPlayerActivity's fields when ARouter injects it. Each
 * string or parcelable field becomes null when its extra is missing, while the booleans keep their
 * current values as defaults. The nick, avatar and user id extras are read, but their values are
 * discarded.
 */
package com.app.base.player.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoPlayerActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoPlayerActivity
        substitute.statisticsData = substitute.intent.getParcelableExtra("statistics_data")
        substitute.videoUrl = substitute.intent.getStringExtra("video_url")
        substitute.thumbUrl = substitute.intent.getStringExtra("thumb_url")
        // Passing the field as the default keeps its false initializer when the extra is absent.
        substitute.needCallback = substitute.intent.getBooleanExtra(
            "need_callback",
            substitute.needCallback
        )
        substitute.seamlessPlay =
            substitute.intent.getBooleanExtra("isSeamlessPlay",
                substitute.seamlessPlay)
        substitute.needDownload =
            substitute.intent.getBooleanExtra("needDownlaod",
                substitute.needDownload)
        substitute.intent.getStringExtra("nick")
        substitute.intent.getStringExtra("avatar_url")
        substitute.intent.getStringExtra("user_id")
    }
}
