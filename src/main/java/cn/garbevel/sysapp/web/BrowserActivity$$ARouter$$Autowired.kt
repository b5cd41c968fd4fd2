/*
 * Copies intent extras into a BrowserActivity's routed fields when inject is called with that
 * activity, one extra key per field, matching the names in its Autowired annotations.
 */
package cn.garbevel.sysapp.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import android.os.Bundle

open class `BrowserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BrowserActivity
        // String and Bundle extras are read without a fallback, so a missing key sets the field to
        // null.
        substitute.fragmentClass = substitute.intent.getStringExtra("fragment_class_key")
        // Boolean extras fall back to the field's current value, so a missing key keeps the
        // initializer default (true here, false for cacheEnable).
        substitute.showHeader = substitute.intent.getBooleanExtra("show_header", substitute.showHeader)
        substitute.url = substitute.intent.getStringExtra("url_key")
        substitute.arguments = substitute.intent.getParcelableExtra<Bundle>("arguments_key")
        substitute.jsInterceptorClass = substitute.intent.getStringExtra("js_call_interceptor_class_key")
        substitute.cacheEnable = substitute.intent.getBooleanExtra("cache_enable", substitute.cacheEnable)
    }
}
