/*
 * Holds the join state fields returned for a group, each defaulting to zero.
 */
package com.app.base.clipcheck

data class GroupState(
    val ErrorCode: Int = 0,
    val State: Int = 0,
    val StateTime: Long =0
)
