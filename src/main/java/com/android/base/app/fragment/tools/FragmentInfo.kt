package com.android.base.app.fragment.tools

import android.os.Bundle
import androidx.fragment.app.Fragment

/** A page a [TabManager] shows: its fragment class, tag, arguments and the id that selects it. */
class FragmentInfo private constructor(
    val clazz: Class<out Fragment>,
    val tag: String,
    val arguments: Bundle?,
    val toStack: Boolean,
    val pageId: Int
) {

    open class Builder {
        private var clazz: Class<out Fragment>? = null
        private var tag: String? = null
        private var arguments: Bundle? = null
        private var toStack = false
        private var pageId = 0

        fun clazz(clazz: Class<out Fragment>) = apply { this.clazz = clazz }
        fun tag(tag: String) = apply { this.tag = tag }
        fun arguments(arguments: Bundle?) = apply { this.arguments = arguments }
        fun toStack(toStack: Boolean) = apply { this.toStack = toStack }
        fun pageId(pageId: Int) = apply { this.pageId = pageId }
        fun pagerId(pagerId: Int) = pageId(pagerId)

        fun build(): FragmentInfo {
            val fragmentClass = requireNotNull(clazz) { "FragmentInfo needs a fragment class" }
            return FragmentInfo(fragmentClass, tag ?: fragmentClass.name, arguments, toStack, pageId)
        }
    }

    class PageBuilder : Builder()
}
