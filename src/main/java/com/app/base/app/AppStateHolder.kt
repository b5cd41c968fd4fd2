package com.app.base.app

/** The app's state holder as the tag pages take it (injected; they read nothing from it yet). */
class AppStateHolder
