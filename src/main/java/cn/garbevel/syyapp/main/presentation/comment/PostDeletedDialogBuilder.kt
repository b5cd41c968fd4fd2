/*
 * Configures a message dialog that shows the given message; confirming pops the host activity's
 * back stack and leaves the screen.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.widget.dialog.MessageDialog

class PostDeletedDialogBuilder(private val fragment: CommentDetailFragment, private val showMessage: String) {
    fun invoke(dialog: MessageDialog) {
        dialog.apply {
            setContentText(showMessage)
            setNegativeText("")
            setPositiveText("我知道了")
            setOnConfirm {
                fragment.activity
                    ?.supportFragmentManager
                    ?.popBackStack()
            }
            // Outside taps do not dismiss it, so the user must confirm.
            setCanceledOnTouchOutside(false)
        }
    }

}
