/*
 * Sends the view's AlbumData tag to onAlbumSelected; when the adapter's listener is null nothing
 * runs, not even the cast.
 */
package cn.garbevel.syyapp.publish.presentation.album

import android.view.View
import com.app.base.data.models.AlbumData
import kotlin.jvm.internal.Lambda

internal class AlbumListAdapterOnBindViewHolder3(private val adapter: AlbumListAdapter) :
    Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View): Unit {
        adapter.listener?.onAlbumSelected(view.tag as AlbumData)
    }
}
