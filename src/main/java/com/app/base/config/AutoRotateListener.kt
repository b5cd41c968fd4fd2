package com.app.base.config

interface AutoRotateListener {
    fun onAutoRotateChanged(enable: Boolean)
}
