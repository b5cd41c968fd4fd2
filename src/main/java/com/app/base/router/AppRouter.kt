package com.app.base.router

/**
 * The app's router: turns a route path (RouterPath) into the screen that answers it.
 */
interface AppRouter {

    fun build(path: String): RouteBuilder

    fun route(path: String): RouteBuilder = build(path)

    /** The class registered for the path, or null when nothing answers it. */
    fun resolve(path: String): Class<*>?
}
