package com.android.base.utils

import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/** MMKV's storage is native code; on the JVM the float values (the font size level) live in a map. */
@Implements(MMKV::class)
class ShadowMMKVFloats {

    @Implementation
    protected fun encode(key: String, value: Float): Boolean {
        FLOATS[key] = value
        return true
    }

    @Implementation
    protected fun decodeFloat(key: String, defaultValue: Float): Float = FLOATS[key] ?: defaultValue

    companion object {
        val FLOATS = HashMap<String, Float>()

        @JvmStatic
        @Implementation
        fun defaultMMKV(): MMKV = ReflectionHelpers.callConstructor(MMKV::class.java, ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, 1L))
    }
}
