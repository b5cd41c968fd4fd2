/*
 * Shows the account cancellation notice as a single tall image, sized to the screen width, with a
 * back button in the title bar. The drawable is decoded into a bitmap, and a scale is worked out
 * from the screen and bitmap widths. That scale and a start point of (0, 0) go in a saved view
 * state, which is handed to the image view with the bitmap. This makes it open at that scale
 * instead of its own fitted one.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import cn.garbevel.syyapp.home.R
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ScreenUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import dagger.hilt.android.AndroidEntryPoint

/**
 * 账户注销
 */
@AndroidEntryPoint
class AccountCancellationFragment : Hilt_AccountCancellationFragment() {

    override fun provideLayout() = R.layout.main_about_account_cancel

    @SuppressLint("SetTextI18n")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        //大标题栏
        requireView().findViewById<AppNavigationBar>(R.id.accountCancellationAtl)!!.apply {
            setBackVisible(true)
            setOnBackClick {
                //点击左边事件
                activity?.onBackPressed()
            }
        }

        requireView().findViewById<SubsamplingScaleImageView>(R.id.cancellationImage)!!.apply {
            // With zoom off, the user cannot move away from the width-fitting scale set below.
            setZoomEnabled(false)
        }
        requireView().findViewById<SubsamplingScaleImageView>(R.id.cancellationImage)!!.apply {
            // A minimum scale type is set here; the scale given in the state below decides the
            // opening size.
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
        }

        // The whole drawable is decoded into memory at once, because its pixel width is needed for
        // the scale.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.login_out_bg)
        val imgWith: Int = bitmap.width
        // The scale fits the image to the screen width: a 1080 px screen and a 750 px image give
        // 1080 / 750 = 1.44 for both axes.
        val screenWidth = ScreenUtils.getScreenWidth()

        //设置图片的最核心参数，如果要完美显示该图片，ScaleX和ScaleY是一样的比例
        val scale = (screenWidth / imgWith.toFloat())

        //1、bitmap生成SubsamplingScaleImageView使用源
        val source: ImageSource = ImageSource.bitmap(bitmap)
        //2、配置状态，参数1：ScaleX、参数2：中心点、参数3：朝向
        val state = ImageViewState(
            scale,
            PointF(0F, 0F),
            0
        )
        //3、设置给原图ImageView
        requireView().findViewById<SubsamplingScaleImageView>(R.id.cancellationImage)!!
            .setImage(source, null, state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
