/*
 * Click handler: casts the view's tag to AlbumData and passes it, with the view, to the adapter
 * listener's onAlbumClicked.
 */
package cn.garbevel.syyapp.publish.presentation.album

import android.view.View
import com.app.base.data.models.AlbumData
import kotlin.jvm.internal.Lambda

internal class AlbumClickedAction(private val adapter: AlbumListAdapter) :
    Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View): Unit {
        adapter.listener.onAlbumClicked(it.tag as AlbumData, it)
    }
}
