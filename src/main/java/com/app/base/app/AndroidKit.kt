package com.app.base.app

/** Android-side helpers handed to repositories (AppHelper is the app's). */
abstract class AndroidKit
