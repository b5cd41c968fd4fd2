/*
 * Shows a guidance image with a confirm button. On confirm, the dialog closes and reports
 * RESULT_OK with its request code to the parent fragment's onActivityResult. The parent passes
 * those values to handleResult, which runs the callback only for this dialog's code and OK result.
 * The dialog must be shown as a child fragment, or there is no parent to notify.
 */
package cn.garbevel.syyapp.publish.presentation.edit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import cn.garbevel.syyapp.publish.R

import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source

/**
 * 引导弹窗，确认后通知父 Fragment。
 */
class GuidanceFragmentDialog : AppCompatDialogFragment() {

    companion object {
        /**
         * Lets handleResult tell this dialog's result apart from other results arriving in the
         * parent's onActivityResult.
         */
        private const val REQUEST_CODE = 1020

        /**
         * Call this from the parent's onActivityResult; any other request code or result code is
         * ignored.
         */
        fun handleResult(requestCode: Int, resultCode: Int, onConfirm: () -> Unit) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                onConfirm()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog and its window are built, so the custom style takes
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.PublishGuidanceDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.publish_fragment_guidance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImageLoaderFactory.getImageLoader()
                .display(requireView().findViewById(R.id.publishIvGuidanceGesture), Source.create(R.drawable.publish_guidance_gesture))

        requireView().findViewById<TextView>(R.id.publishTvGuidanceConfirm).setOnClickListener {
            dismiss()
            // Delivered directly with no Intent; if parentFragment is null, for example when shown
            // from an activity, the confirmation is dropped.
            parentFragment?.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null)
        }
    }


}
