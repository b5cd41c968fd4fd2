package com.app.base.app

/** The app's AndroidKit, one per application. */
class AppHelper : AndroidKit()
