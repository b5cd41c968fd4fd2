package cn.garbevel.syyapp.publish.presentation.mix

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import com.app.base.router.PublishMedia
import com.blankj.utilcode.util.ScreenUtils

/**
 * Fills the dialog's grid with the template's videos, three to a row, once its view is attached.
 */
internal class VideoListUpdater(
    private val dialog: ScriptTemplateDialog,
    private val videos: List<PublishMedia>
) : Runnable {
    override fun run() {
        val view = dialog.view ?: return
        val activity = dialog.activity ?: return
        view.findViewById<RecyclerView>(R.id.rvTemplateVideos).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = MediaGridAdapter(activity, videos, ScreenUtils.getScreenWidth(), dialog.pageName)
        }
    }
}
