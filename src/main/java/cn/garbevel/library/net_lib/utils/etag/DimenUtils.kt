package cn.garbevel.library.net_lib.utils.etag

import android.content.Context
import com.android.base.imageloader.GlideRequests

/**
 * The project's shared helpers. Only the members that com.android.base calls are here so far; the
 * part that writes the rest joins them in this object.
 */
object DimenUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /** The Glide request manager of the context (its activity's, when it has one). */
    @JvmStatic
    fun glideWith(context: Context): GlideRequests = GlideRequests.with(context)

}
