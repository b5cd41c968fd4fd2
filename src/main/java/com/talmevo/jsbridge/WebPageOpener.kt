package com.talmevo.jsbridge

/**
 * A WebPageLauncher whose open() is called start().
 */
class WebPageOpener : WebPageLauncher() {
    fun start() = open()
}
