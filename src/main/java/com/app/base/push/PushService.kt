package com.app.base.push

/**
 * Has no members; PushManager casts it to UmengPushManager before every call.
 */
interface PushService {
}
