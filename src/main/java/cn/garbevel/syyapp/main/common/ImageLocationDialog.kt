/*
 * Bottom-sheet dialog fragment that shows the dialog_image_location layout and dismisses itself
 * when its close image is tapped.
 */
package cn.garbevel.syyapp.main.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.garbevel.syyapp.home.R
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment

class ImageLocationDialog  : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment framework, not this call, adds the returned view
        // to the container.
        return inflater.inflate(R.layout.dialog_image_location, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close listener is set here because the inflated view exists only after onCreateView
        // has returned.
        view.findViewById<ImageView>(R.id.dialogImageLocationIvClose)
                .setOnClickListener { dismiss() }

        val map = mutableMapOf<String, String>()
    }
}
