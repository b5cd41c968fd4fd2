/*
 * Holds a single admin flag, false unless set on construction.
 */
package com.app.base.data.models

data class AdminState(
    val isAdmin: Boolean = false
)
