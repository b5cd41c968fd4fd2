package com.app.base.app

import com.android.sdk.cache.Storage

/** The app's key-value store as the pages take it (com.app.base.data.app.AppStorage is one). */
interface IAppStore : Storage
