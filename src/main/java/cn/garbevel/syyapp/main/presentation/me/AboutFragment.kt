/*
 * Builds the about screen once the base class has prepared the view. The title bar's back button
 * hands off to the activity's back handling, and the version row shows the app version name. The
 * logo gets rounded corners, and three text rows each open an agreement page in a browser through
 * the injected navigator.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {
    /**
     * Hilt injects this before the view is prepared, so the click listeners below can use it.
     */
    @Inject
    lateinit var mainNavigator: MainNavigator

    override fun provideLayout() = R.layout.main_about_fragment

    @SuppressLint("SetTextI18n")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        //大标题栏
        requireView().findViewById<AppNavigationBar>(R.id.aboutAtl)!!.apply {
            setBackVisible(true)
            setOnBackClick {
                //点击左边事件
                activity?.onBackPressed()
            }
        }

        // A version name of 1.2.3 is shown as v1.2.3.
        requireView().findViewById<TextView>(R.id.aboutTvVersion)!!.text = "v${AppUtils.getAppVersionName()}"

        requireView().findViewById<ShapeableImageView>(R.id.aboutTvAppLogo)!!.apply {
            // The 8dp radius is converted to pixels first, so the rounding looks the same on any
            // screen density.
            DimenUtils.setCornerRadius(this, DimenUtils.dpToPxF(8f))
        }

        requireView().findViewById<TextView>(R.id.aboutTvCommunityProtocol)!!.setOnClickListener {
            mainNavigator.openBrowser("https://agreements.example/agreement/private#/agreement/community")
        }
        requireView().findViewById<TextView>(R.id.aboutTvUserProtocol)!!.setOnClickListener {
            mainNavigator.openBrowser("https://agreements.example/agreement/service")
        }
        requireView().findViewById<TextView>(R.id.aboutTvPrivacyProtocol)!!.setOnClickListener {
            mainNavigator.openBrowser("https://agreements.example/agreement/private")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
