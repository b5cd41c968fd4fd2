/*
 * Declares the callbacks an album list uses to report that an album was chosen or that its item
 * was tapped.
 */
package cn.garbevel.syyapp.publish.presentation.album

import android.view.View
import com.app.base.data.models.AlbumData

interface AlbumSelectListener {
    fun onAlbumSelected(album: AlbumData)

    fun onAlbumClicked(album: AlbumData, clickView: View)
}
