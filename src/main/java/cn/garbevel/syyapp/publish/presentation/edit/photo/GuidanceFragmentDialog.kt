/*
 * Shows a title-less dialog with a gesture image and a confirm button. Tapping confirm dismisses
 * the dialog. When the dialog is hosted as a child fragment, it also reports request code 1020
 * with RESULT_OK to the parent's onActivityResult.
 */
package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import cn.garbevel.syyapp.publish.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource

class GuidanceFragmentDialog : AppCompatDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, or the no-title style and
        // theme are not applied.
        setStyle(STYLE_NO_TITLE, R.style.PublishGuidanceDialog)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.publish_fragment_guidance, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader2.getInstance().displaySource(requireView().findViewById<ImageView>(R.id.publishIvGuidanceGesture), ImageSource.fromResource(R.drawable.publish_guidance_gesture))
        requireView().findViewById<TextView>(R.id.publishTvGuidanceConfirm).setOnClickListener {
            this.dismiss()
            val parent: Fragment? = parentFragment
            if (parent != null) {
                // The parent's result handler is called directly with no Intent, so it receives
                // null data. A dialog shown without a parent fragment reports nothing.
                parent.onActivityResult(1020, Activity.RESULT_OK, null)
            }
        }
    }
}
