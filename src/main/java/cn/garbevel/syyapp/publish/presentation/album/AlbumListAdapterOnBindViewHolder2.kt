/*
 * View handler: casts the view's tag to AlbumData and hands it to the adapter listener's
 * onAlbumSelected; any other tag throws.
 */
package cn.garbevel.syyapp.publish.presentation.album

import android.view.View
import com.app.base.data.models.AlbumData
import kotlin.jvm.internal.Lambda

internal class AlbumListAdapterOnBindViewHolder2(private val adapter: AlbumListAdapter) :
    Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View): Unit {
        adapter.listener.onAlbumSelected(view.tag as AlbumData)
    }
}
