package cn.garbevel.syyapp.main.presentation.comment

import androidx.core.os.bundleOf
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.MainRepository
import com.android.base.app.fragment.BaseFragment
import com.app.base.data.app.AppDataSource
import javax.inject.Provider

fun newInstance(
    postVo: PostVO?,
    showInput: Boolean = false,
    commentId: String = "",
    isFromH5: Boolean = false
): CommentDetailFragment {
    val fragment = CommentDetailFragment()
    // A null postVo is stored as is; the defaults give an empty commentId and both flags false.
    fragment.arguments = bundleOf(
        "activity_id_key" to postVo,
        "showInput" to showInput,
        "commentId" to commentId,
        "h5_from_platform" to isFromH5
    )
    return fragment
}

fun newViewModelFactory(
    appDataSource: Provider<AppDataSource>,
    mainRepository: Provider<MainRepository>
) =
    CommentViewModelFactory(appDataSource, mainRepository)

/**
 * 弹出需要开启麦克风权限的对话框
 */
fun showAudioPermissionDialog(fragment: BaseFragment) {
    // Without an attached context, no dialog is shown.
    fragment.context?.apply {
        showMessageDialog(this) {
            setTitle("无法录音")
            setContentText("未获得麦克风权限，请前往「设置」开启麦克风权限")
            setNegativeText("取消")
            setPositiveText("去设置")
            // Confirm closes the dialog before opening settings; cancel only closes it.
            setOnConfirm { d ->
                d.dismiss()
                fragment.goIntentSetting()
            }
            setOnCancel { d ->
                d.dismiss()
            }
        }
    }
}
