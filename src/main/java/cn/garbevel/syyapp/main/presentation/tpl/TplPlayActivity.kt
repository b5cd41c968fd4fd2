/*
 * Shows a template preview screen reached through the route /tpl/player, using the video URL,
 * thumbnail URL and template data held in the fields marked with @Autowired keys, plus an injected
 * navigator and group event center. initialize subscribes to group events, and setUpLayout then
 * wires the title, back and make buttons and puts the player fragment into its container. The make
 * button opens the publish flow with the template data, unless a post is still being produced.
 */
package cn.garbevel.syyapp.main.presentation.tpl

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.GroupEventCenter
import cn.garbevel.syyapp.main.data.TplData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.ActivityHelper
import com.android.base.utils.android.views.setDebouncedClick
import com.app.base.AppContext
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/tpl/player")
class TplPlayActivity : Hilt_TplPlayActivity() {

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @Autowired(name = "video_url")
    @JvmField
    var videoUrl: String? = null

    @Autowired(name = "thumb_url")
    @JvmField
    var thumbUrl: String? = null

    @Autowired(name = "tpl_info")
    @JvmField
    var tplInfo: TplData? = null

    override fun getLayoutId() = R.layout.main_fragment_tpl_play

    /**
     * Runs in initialize before setUpLayout, so the event observer is registered before the player
     * fragment is attached.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        setOpenCollect(false)
        ActivityHelper.init(this)
        // Passing this as the lifecycle owner ties the subscription to the activity, so LiveData
        // removes the observer when the activity is destroyed.
        groupEventCenter.groupEventLiveData().observe(this,GroupEventObserver(this))
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        findViewById<TextView>(R.id.titleTv).text = "自我介绍模板"
        findViewById<ImageView>(R.id.backIv).setDebouncedClick { onBackPressed() }
        findViewById<TextView>(R.id.madeTv).setDebouncedClick {
            try {
                // If tplInfo is null, the click does nothing.
                tplInfo?.let {
                    // The flag defaults to false when it was never stored, so publishing is
                    // allowed unless another post is marked as in progress.
                    if (AppContext.storageManager().postStorage().getBoolean("publishing_post_script", false)) {
                        ToastUtils.showShort("您有正在制作中的作品，请等待完成后再试")
                    } else {
                        mNavigator.publishNewMemberActivity(it.tplInfo, it.groupInfo, it.skipType)
                    }
                }
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }

        supportFragmentManager.beginTransaction().run {
            // replace rather than add leaves at most one fragment in the container; null URLs are
            // passed on unchanged.
            replace(R.id.player_container, Preconditions.newPlayerFragment(videoUrl, thumbUrl, 0))
            commit()
        }
    }
}
