package cn.garbevel.syyapp.main.widget

/** Runs [block] on the value when it is there. */
inline fun <T> T?.safe(block: T.() -> Unit) {
    this?.block()
}

/** The value as text, empty for null. */
fun toSafeString(value: Any?): String = value?.toString() ?: ""
