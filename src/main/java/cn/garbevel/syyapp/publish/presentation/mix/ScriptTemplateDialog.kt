/*
 * Shows the given videos in a bottom sheet. onCreateView inflates the layout, then onViewCreated
 * wires the close button, makes taps on the root layout dismiss the sheet and posts a
 * VideoListUpdater built from this dialog and the videos onto the root layout's queue, so it runs
 * after onViewCreated returns.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.publish.R
import com.android.base.utils.android.views.onClick
import com.app.base.router.PublishMedia
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment

class ScriptTemplateDialog(
    private val activity: Activity?,
    private val videos: List<PublishMedia>,
    internal val pageName: String?
) :

    BaseBottomSheetDialogFragment() {


    /**
     * Gives the fragment framework a no-argument constructor for recreating the dialog; such an
     * instance has no activity, no page name and an empty video list.
     */
    constructor() : this(null, ArrayList(), null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.dialog_script_template_videos,
            container,
            false
        )
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ConstraintLayout>(R.id.clRootView).post(VideoListUpdater(this, videos))

        // Tapping anywhere on the root layout closes the sheet, the same as the close icon.
        requireView().findViewById<ConstraintLayout>(R.id.clRootView).onClick {
            dismiss()
        }
        // Consume clicks on the bottom panel
        requireView().findViewById<RelativeLayout>(R.id.rlBottom).onClick {
        }

    }

}
