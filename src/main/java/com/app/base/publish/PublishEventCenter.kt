// Only main-core's feed calls this; it stands in main-core's folder under the package its caller
// imports and enters the build with it.
package com.app.base.publish

import com.app.base.AppContext

/** What is kept about posts being published, by their local id. */
object PublishEventCenter {

    /** Forgets what was kept to publish the local post [localId] (it was deleted). */
    fun delPostConfig(localId: String) {
        AppContext.storageManager().postStorage().remove(localId)
    }
}
