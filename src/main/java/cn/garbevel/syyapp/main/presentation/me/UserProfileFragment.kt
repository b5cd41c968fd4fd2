/*
 * Shows the current user's avatar, nickname and mid, with entries for changing the avatar and the
 * nickname. The fields are filled once from appDataSource when the view is ready. After that, two
 * UserProfileObserver instances keep them current: kind 0 follows the view model's user state and
 * kind 1 follows nickname change events on the bus.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.CommonLiveBus
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.onClick
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.app.AppDataSource
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

@AndroidEntryPoint
class UserProfileFragment : Hilt_UserProfileFragment() {

    @Inject
    lateinit var appDataSource: AppDataSource
    @Inject
    lateinit var mainNavigator: MainNavigator
    private val viewModel: MeViewModel by viewModels()

    override fun provideLayout(): Any = R.layout.main_user_profile_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // The back button on the navigation bar is handled by a UserProfileBackClickListener bound
        // to this fragment.
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
            this.setBackVisible(true)
            this.setOnBackClickListener(UserProfileBackClickListener(this@UserProfileFragment))
        }

        // 设置当前用户头像、昵称、mid等信息
        appDataSource.user().let {
            ImageLoader2.getInstance().display(requireView().findViewById<CircleImageView>(R.id.ivUserAvatar), it.hurl, DimenUtils.avatarDisplayConfig())
            requireView().findViewById<TextView>(R.id.tvUserNick).text = it.nick
            requireView().findViewById<TextView>(R.id.tvMid).text = it.mid.toString()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clModifyAvatar).onClick {
            mainNavigator.showUserAvatar()
        }
        requireView().findViewById<ConstraintLayout>(R.id.clModifyNick).onClick {
            // allowNameUT is compared with the current epoch time in milliseconds. While it is
            // still in the future, a tip that the name may change only once in 30 days is shown
            // instead of the edit screen.
            if (appDataSource.user().allowNameUT > System.currentTimeMillis()) {
                BaseTipsManager.showMessage("30天内仅限修改一次")
            } else {
                mainNavigator.showGroupEditName()
            }
        }

        viewModel.userState.observe(viewLifecycleOwner, UserProfileObserver(0, this))
        // The bus observer is bound to the fragment's own lifecycle, while the user-state observer
        // uses viewLifecycleOwner.
        CommonLiveBus.observeText("user_nick_changed_event").observe(this, UserProfileObserver(1, this))
    }
}
