package com.app.base.data.models

/**
 * Check defaults to false when the object is constructed without arguments.
 */
data class CheckAudit(
    val Check:Boolean = false,
)
