/*
 * Bottom-sheet dialog that inflates dialog_template_videos and hands its video list to a
 * VideoPostRunnable posted on the root layout. A tap on the close icon or anywhere on the root
 * layout dismisses it, while the bottom area swallows taps.
 */
package cn.garbevel.syyapp.main.common

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.syyapp.home.R

import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.MixMedia
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment

class TemplateVideoDialog(
    internal val mActivity: Activity?,
    private val videos: List<MixMedia>,
    internal val post: PostVO?,
    internal val pageName: String?

) : BaseBottomSheetDialogFragment() {

    /**
     * No-argument constructor for when the framework recreates the fragment; such an instance has
     * no activity, no videos and no post.
     */
    constructor() : this(null, emptyList(), null, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_template_videos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }


        // Posting defers the runnable to a later turn of the main thread, after this method
        // returns and the view is attached.
        requireView().findViewById<ConstraintLayout>(R.id.clRootView).post(
            VideoPostRunnable(this, videos)
        )

        val clRootView = requireView().findViewById<ConstraintLayout>(R.id.clRootView)
        ViewUtils.onClick(clRootView) {
            dismiss()
        }


        // 拦截底部区域的点击，避免传递到 clRootView
        val rlBottom = requireView().findViewById<RelativeLayout>(R.id.rlBottom)
        ViewUtils.onClick(rlBottom) {
        }


        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        // Bold is faked on the text paint, so the title keeps its typeface.
        val paint = tvTitle.paint
        paint.isFakeBoldText = true
    }
}
