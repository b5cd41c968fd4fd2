/*
 * Lets the user pick one of three font scale levels (1, 1.2 or 1.5) on a position selector and
 * previews each one with a matching image. fontScale holds the level currently chosen. The
 * selector's listener writes it, and saveFontSize in the companion reads it. Every selection opens
 * a confirmation dialog. Confirming stores the level and restarts the whole app, because the new
 * size only applies after a restart.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.FontSetSizeView
import io.im.android.sdk.base.utils.MmkvUtils
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint

// 修改的字体需重启APP后生效
@AndroidEntryPoint
class FontSetFragment : Hilt_FontSetFragment(){

    /**
     * This starts at 1 and is replaced by the stored level in onViewPrepared, before any selection
     * can change it.
     */
    private var fontScale = 1f

    override fun provideLayout(): Int {
        return R.layout.fragment_set_font
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // Both the right text and the left cancel text only go back; nothing is saved from here.
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)?.let {
            it.setRightTextVisible(true)
            it.setOnRightTextClick {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            it.useDefaultRightText()
            it.setRightTextEnabled(true)
            it.setBackVisible(false)
            it.setLeftTextVisible(true)
            it.setLeftText("取消")
            it.setOnLeftTextClick {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        requireView().findViewById<ScrollView>(R.id.containerSv)?.let {
            ViewUtils.setTopMargin(it, DimenUtils.dpToPx(30))
            ViewUtils.setBottomMargin(it, DimenUtils.dpToPx(100))
        }

        fontScale = DisplayAdapter.getScaleLevel()
        // The selector has positions 0, 1 and 2. Floats are compared exactly, so any level other
        // than 1.2 or 1.5 puts the selector at the normal position.
        val index = when (fontScale) {
            1f -> normalSizeIndex
            1.2f -> 1
            1.5f -> 2
            else -> normalSizeIndex
        }
        requireView().findViewById<FontSetSizeView>(R.id.bottomFontSetView)?.let {
            ViewUtils.setHeight(it, DimenUtils.dpToPx(116))
            it.setPosition(index)
            it.setListener(object : FontSetSizeView.OnSelectListener { override fun onPositionSelected(path: Int) {
                // A position outside 0 to 2 leaves fontScale as it was, but the preview and the
                // dialog still run.
                if (path == normalSizeIndex) {
                    fontScale = 1f
                } else if (path == 1) {
                    fontScale = 1.2f
                } else if (path == 2) {
                    fontScale = 1.5f
                }
                updatePreview(fontScale)
                // The dialog appears on every selection. Cancelling keeps the new fontScale in
                // memory but does not store it.
                MessageDialog.showDialog(
                    R.layout.dialog_message,
                    SaveFontSizeTipConfig(this@FontSetFragment)
                )
            } })
        }

        // This is the stored level, which equals fontScale at this point.
        updatePreview(DisplayAdapter.getScaleLevel())
    }

    private fun updatePreview(stage:Float){
        val ID1 = R.drawable.main_icon_scale_preview1
        val ID2 = R.drawable.main_icon_scale_preview2
        val ID3 = R.drawable.main_icon_scale_preview3
        val imageResId: Int
        // Both dp values scale by the same density, so the ratio is just 360/345, about 1.043. On
        // a 1080 px screen at density 3, this gives (1080 - 90) x 1.043, about 1033 px.
        val calculatedWidth = (DimenUtils.dpToPxF(360f) / DimenUtils.dpToPxF(345f)) * (ScreenUtils.getAppScreenWidth() - DimenUtils.dpToPx(30))
        // Each level pairs its own preview image with a ratio of 360, 410 or 515 over 345. An
        // unknown stage falls back to the normal image and ratio.
        val finalWidth: Float = when (stage) {
            1.0f -> {
                imageResId = ID1
                calculatedWidth
            }
            1.2f -> {
                imageResId = ID2
                (DimenUtils.dpToPxF(410f) / DimenUtils.dpToPxF(345f)) * (ScreenUtils.getAppScreenWidth() - DimenUtils.dpToPx(30))
            }
            1.5f -> {
                imageResId = ID3
                (DimenUtils.dpToPxF(515f) / DimenUtils.dpToPxF(345f)) * (ScreenUtils.getAppScreenWidth() - DimenUtils.dpToPx(30))
            }
            else -> {
                imageResId = ID1
                calculatedWidth
            }
        }
        requireView().findViewById<ImageView>(R.id.ivPreview)?.let { imageView ->
            imageView.setImageResource(imageResId)
            // The computed value is used as the image height, so the preview grows taller at
            // larger levels.
            ViewUtils.setHeight(imageView, finalWidth.toInt())
            ViewUtils.setMargins(imageView, DimenUtils.dpToPx(15), DimenUtils.dpToPx(15))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun saveFontSize(fontSetFragment: FontSetFragment){
            // The level is written before the restart, while the process is still alive.
            MmkvUtils.encode("SCALE_LEVEL", fontSetFragment.fontScale)
            fontSetFragment.activity?.let {
                DimenUtils.runWith(it) {
                    //重启整个APP，保证所有的页面都重建
                    ActivityUtils.finishAllActivities();
                    AppContext.getInstance().restartApp(fontSetFragment.requireActivity());
                    // Killing the current process ends execution here, so anything not stored
                    // before this line is lost.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
        /**
         * Position 0 on the selector stands for scale 1.
         */
        const val normalSizeIndex = 0
    }
}
