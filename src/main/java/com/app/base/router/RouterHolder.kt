package com.app.base.router

import com.app.base.AppContext

/** Hands out the app's router to code that has no injection. */
object RouterHolder {
    fun router(): AppRouter = AppContext.appRouter()
}
