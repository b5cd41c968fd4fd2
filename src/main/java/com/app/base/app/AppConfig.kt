package com.app.base.app

/**
 * The app's configuration, injected into the pages that hold it (admin detail, group pact pages, the
 * "me" page); they read nothing from it yet.
 */
class AppConfig
