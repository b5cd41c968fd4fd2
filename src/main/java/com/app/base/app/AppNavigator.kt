package com.app.base.app

/** The app's navigator as the web group page takes it (injected; the page reads nothing from it yet). */
class AppNavigator
