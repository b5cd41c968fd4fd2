/*
 * Names the integer group codes so callers need not compare raw numbers.
 */
package com.app.base.data.models

enum class GroupTypeEnum(val type: Int) {
    NORMAL(0),
    SUPER(8)
}
