package com.app.base.router

/**
 * A navigation being built: the extras it carries to its screen.
 */
interface IPostcard {
    fun withString(key: String, value: String?): IPostcard
}
