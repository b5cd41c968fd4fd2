package com.app.base.qrcode.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route's extras into the activity's @Autowired fields (what ARouter's processor would
 * make); an absent extra keeps the field's value.
 */
class `QRCodeGroupActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QRCodeGroupActivity
        val extras = substitute.intent.extras ?: return
        substitute.url = extras.getString("/qrcode_url", substitute.url)
        substitute.fromSuperGroup = extras.getBoolean("/qrcode_from_super_group", substitute.fromSuperGroup)
        substitute.photoUrl = extras.getString("/qrcode_photo_url", substitute.photoUrl)
        substitute.groupName = extras.getString("/qrcode_name", substitute.groupName)
        substitute.expirationTime = extras.getString("/qrcode_expiration_time", substitute.expirationTime)
        substitute.autoCreateGroupName = extras.getString("/qrcode_auto_create_group_name", substitute.autoCreateGroupName)
    }
}
