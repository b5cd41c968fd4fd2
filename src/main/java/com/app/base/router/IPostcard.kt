package com.app.base.router

/**
 * A navigation being built: the extras it carries to its screen.
 */
interface IPostcard {
    fun withString(key: String, value: String?): IPostcard

    fun withInt(key: String, value: Int): IPostcard

    fun withBoolean(key: String, value: Boolean): IPostcard

    /** Starts the screen (an activity), or returns it (a fragment). */
    fun navigation(): Any?
}
