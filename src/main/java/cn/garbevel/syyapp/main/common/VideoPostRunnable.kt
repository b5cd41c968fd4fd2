package cn.garbevel.syyapp.main.common

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.app.base.data.api.MixMedia

/**
 * Once the template-video dialog is laid out, lists its videos three to a row, sized to the
 * dialog's width.
 */
internal class VideoPostRunnable(
    private val dialog: TemplateVideoDialog,
    private val videos: List<MixMedia>
) : Runnable {
    override fun run() {
        val activity = dialog.mActivity ?: return
        val root = dialog.view ?: return
        val width = root.findViewById<ConstraintLayout>(R.id.clRootView).width
        root.findViewById<RecyclerView>(R.id.rvTemplateVideos).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = TemplateMaterialAdapter(activity, videos, width, dialog.post, dialog.pageName)
        }
    }
}
