/*
 * Holds a mutable thumbnail URL and integer type, defaulting to empty and zero.
 */
package com.app.base.data.models

/**
 * A plain class, not a data class, so instances compare by identity.
 */
class BitmapFrame(
        var thumbUrl:String = "",
        var type:Int = 0
)
