/*
 * Copies route extras from the intent of a VideoEditActivity into its fields when ARouter calls
 * inject. Each field is read under the key given in its Autowired annotation; the index extra goes
 * into startIndex.
 */
package com.app.base.player.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into the fields of [VideoEditActivity].
 */
class `VideoEditActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a VideoEditActivity.
        val substitute = target as VideoEditActivity

        // getStringExtra yields null for an absent key, so both URL fields are overwritten with
        // null when their extra is missing.
        substitute.videoUrl = substitute.intent.getStringExtra("video_url")
        substitute.thumbUrl = substitute.intent.getStringExtra("thumb_url")
        // Numeric extras fall back to the field's current value, so an absent key leaves the
        // declared default in place.
        substitute.duration = substitute.intent.getLongExtra("duration", substitute.duration)
        substitute.range = substitute.intent.getLongExtra("range", substitute.range)
        substitute.startIndex = substitute.intent.getIntExtra("index", substitute.startIndex)
        substitute.offset = substitute.intent.getIntExtra("offset", substitute.offset)
        substitute.cutTime = substitute.intent.getLongExtra("cutTime", substitute.cutTime)
        substitute.scrollX = substitute.intent.getIntExtra("scrollX", substitute.scrollX)
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
