/*
 * Fills in a message dialog that, on confirm, asks for storage read and write permissions and then
 * opens the media selector in a mode picked by selectMediaType. If permission is granted, the code
 * branches on 0, 6 or 7, and any other value does nothing. If it is denied, a second dialog points
 * the user to system settings.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.Manifest
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.widget.dialog.MessageDialog
import com.bilibili.boxing.model.entity.MediaSelectTag
import com.bilibili.boxing.model.entity.TemplateWrappers

 /**
  * count is used only for type 0, and template only for type 7.
  */
 class MediaPageDialogAction(private val fragment: MixPublishFragment, private val selectMediaType: Int, private val count: Int, private val tag: MediaSelectTag, private val template: TemplateWrappers) :
     Function1<MessageDialog, Unit> {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitle("提醒")
            dialog.setContentText("当您进行发帖时，我们会申请访问您的图库权限")
            dialog.setOnConfirm {
                // Permission is requested only from the confirm handler, not when the dialog is
                // first shown.
                PermissionRequester.request(
                    fragment,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : PermissionRequester.ResultCallback {
                        override fun result(granted: Boolean) {
                            if (granted) {
                                // Branches 0 and 6 call setMediaType with the same value before
                                // starting the selector; branch 7 does not.
                                when (selectMediaType) {
                                    0 -> {
                                        fragment.dataViewModel.setMediaType(0)
                                        fragment.mediaSelector.instructor().apply {
                                            imageMode()
                                            setMaxCount(count)
                                            enableMultiple()
                                            // Qualified so that tag means this class's property,
                                            // not a member of the same name on the apply receiver.
                                            setSelectTag(this@MediaPageDialogAction.tag)
                                        }.start()
                                    }
                                    6 -> {
                                        fragment.dataViewModel.setMediaType(6)
                                        fragment.mediaSelector.instructor().apply {
                                            videoMode()
                                            setSelectTag(this@MediaPageDialogAction.tag)
                                        }.start()
                                    }
                                    7 -> {
                                        fragment.mediaSelector.instructor().apply {
                                            templateMode()
                                            setTemplate(template)
                                            setSelectTag(this@MediaPageDialogAction.tag)
                                        }.start()
                                    }
                                }
                            }else {
                                // Auto-dismiss and outside-touch cancel are off, so cancel closes
                                // the dialog explicitly and confirm hands off to
                                // OpenScreenSettingsAction.
                                DimenUtils.showMessageDialog(fragment.requireContext()) {
                                    this.setAutoDismiss(false)
                                    this.setCanceledOnTouchOutside(false)
                                    this.setTitle("无法访问相册")
                                    this.setContentText("建议前往系统设置，\r\n在 \"权限\" 中打开 \"存储权限\" ")
                                    this.setPositiveText("去开启")
                                    this.setOnConfirm(OpenScreenSettingsAction(fragment))
                                    this.setOnCancel { it.dismiss() }
                                }
                            }
                        }

                    }
                )
            }
    }

}
