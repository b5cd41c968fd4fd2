package com.app.base.data.app

import android.content.Context

/**
 * The app's stores. The stable store and the etag store outlive the user; the user, IM, post and
 * activity stores and the stores made with userAssociated = true hold the logged-in user's data and
 * are emptied when the user logs out.
 */
class StorageManager(private val context: Context) {

    private val stores = HashMap<String, AppStorage>()

    /** The names of the user's stores, kept so that a store of an earlier run is emptied too. */
    private val registry = context.getSharedPreferences("app_storage_registry", Context.MODE_PRIVATE)

    private fun store(name: String, associated: Boolean): AppStorage = synchronized(stores) {
        if (associated) {
            val names = registry.getStringSet(USER_STORES, emptySet())!!
            if (name !in names) registry.edit().putStringSet(USER_STORES, names + name).commit()
        }
        stores.getOrPut(name) { AppStorage(context, name) }
    }

    fun stableStorage(): AppStorage = store("app_stable", false)

    fun eTagStorage(): AppStorage = store("app_etag", false)

    fun userStorage(): AppStorage = store("app_user", true)

    fun imStorage(): AppStorage = store("app_im", true)

    fun postStorage(): AppStorage = store("app_post", true)

    fun activityStorage(): AppStorage = store("app_activity", true)

    /** A store of its own for a page or a feature; userAssociated ones are emptied at logout. */
    fun newStorage(name: String, userAssociated: Boolean): AppStorage = store("app_new_$name", userAssociated)

    /** Empties every store that holds the user's data. */
    fun clearUserAssociated() {
        val names = synchronized(stores) { HashSet(registry.getStringSet(USER_STORES, emptySet())!!) }
        names.forEach { store(it, true).clear() }
    }

    private companion object {
        const val USER_STORES = "user_stores"
    }
}
