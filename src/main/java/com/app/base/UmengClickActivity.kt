package com.app.base

import android.app.Activity
import android.os.Bundle

/**
 * The page a push notification opens when the push arrives through a phone maker's channel: the
 * message comes as the intent's "body" (JSON); PushClickHandler opens its link and closes this page.
 */
class UmengClickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushClickHandler(this, intent).run()
    }
}
