// Only the main feed calls this, under the package its caller imports.
package com.app.base.publish

import com.app.base.AppContext

/** What is kept about posts being published, by their local id. */
object PublishEventCenter {

    /** Forgets what was kept to publish the local post [localId] (it was deleted). */
    fun delPostConfig(localId: String) {
        AppContext.storageManager().postStorage().remove(localId)
    }
}
