/*
 * Builds the personal settings screen and wires each row to an action: account binding, cache
 * cleaning, about, logout, more settings and font size. When the view is ready, the clean-cache
 * row's tag is filled with the total size of the clearable cache folders, and the clean-cache
 * click reads that tag to decide whether to delete anything. Slow work runs on the injected IO
 * dispatcher, and the views are updated on the main thread afterwards. Logout is an Rx chain tied
 * to the fragment lifecycle, and it runs SettingsTask objects when the chain finishes and when it
 * succeeds.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net_lib.utils.etag.getDirSize
import cn.garbevel.library.net_lib.utils.etag.runOnMainThread
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.util.BindAbConfigUtil
import com.android.base.concurrent.DispatcherProvider
import com.android.base.utils.android.views.ViewUtils
import com.app.base.app.ErrorCallback
import com.app.base.config.AppFileSystemKit
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.qmuiteam.qmui.kotlin.onClick
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_settings_fragment.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用设置Fragment
 */
@AndroidEntryPoint
internal class SettingsFragment : Hilt_SettingsFragment() {

    companion object {
        /**
         * Lower bound for the byte count kept in the clean-cache row's tag. A tag of 0 or less
         * means there is nothing to clean.
         */
        private const val defaultIndex = 0
    }

    override fun provideLayout(): Any? = R.layout.main_settings_fragment

    /**
     * The collected data holds a single from_page entry, taken from fromPage.
     */
    override fun setCollectData(): Map<String, String>? {
        val map = HashMap<String, String>()
        map["from_page"] = fromPage

        return map
    }

    override fun getPageName(): String {
        return "personalSettings"
    }

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var errorCallback: ErrorCallback

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // 设置标题栏
        settingsAtl.also {
            it.setBackVisible(true)
            it.setOnBackClickListener(SettingsBackClickListener(this))
        }

        // Whether the telephone-binding row is shown depends only on the BindAbConfigUtil flag.
        if (!BindAbConfigUtil.isBindAbEnabled()) {
            ViewUtils.hide(settingsTilTelephone)

        } else {
            ViewUtils.show(settingsTilTelephone)
        }
        // Called before the click handlers are set, because it fills the tag that the clean-cache
        // click depends on.
        loadCacheSize()
        settingsTilTelephone.onClick {
            mainNavigator.showAccountBind()
        }

        settingsTilCleanCache.onClick {
            // The tag holds the Long set by loadCacheSize, so the cast works. A null tag, meaning
            // the size is not loaded yet or was just cleared, or a 0 tag shows the already-clean
            // message. For example, folders of 1200 and 0 bytes give a tag of 1200, so cleaning
            // goes ahead.
            if (settingsTilCleanCache.tag != null && settingsTilCleanCache.tag as Long > defaultIndex) {
                LiveBusHolder.liveBus.d("small_window_play_state_changed")
                    .postValue(4)
                lifecycleScope.launch {
                    showLoadingDialog()
                    try {
                    // The recursive deletes run on the IO dispatcher so the UI thread is not
                    // blocked.
                    withContext(dispatcherProvider.io()) {
                        // 保留 IM 缓存和启动图缓存，其余可清理缓存全部删除
                        AppFileSystemKit.getAppClearableCachePathList().forEach {
                            // The match is by substring, so any path containing either name is
                            // kept in full.
                            if (!it.contains("app_im_cache") && !it.contains("app_launch_screen_catch")) {
                                File(it).deleteRecursively()
                            }
                        }
                    }
                    runOnMainThread {
                        settingsTilCleanCache.setRightText("")
                        // Clearing the tag makes a second tap show the already-clean message
                        // instead of deleting again.
                        settingsTilCleanCache.tag = null
                        showMessage("清理成功")
                    }
                    } finally {
                        // Placed in finally so SettingsTask(0) runs even when the deletion throws.
                        SettingsTask(0, this@SettingsFragment).run()
                    }
                }
            } else {
                showMessage("已经很干净了")
            }
        }

        settingAbout.onClick {
            mainNavigator.showAbout()
        }

        settingsTilLogout.onClick {
            showMessageDialog {
                setContentText("确定退出登录？")
                setOnConfirm {
                    showLoadingDialog()
                    // The result is observed on the main thread. doFinally runs SettingsTask(0)
                    // after success, error or disposal. AutoDispose ties the subscription to this
                    // fragment's lifecycle, and errors go to SettingsErrorConsumer.
                    appDataSource.logout().observeOn(AndroidSchedulers.mainThread())
                        .doFinally(SettingsTask(0, this@SettingsFragment))
                        .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@SettingsFragment)))
                        .subscribe({
                            // Notifications, badge and cached state are cleared, and the account
                            // screen opens.
                            SettingsTask(1, this@SettingsFragment).run()
                            runOnMainThread {
                                LiveBusHolder.liveBus.d(LiveDataKeys.KEY_SWITCH_TAB_HOME)
                                    .postValue(Tabs.TAB_HOME)
                            }
                        }, { SettingsErrorConsumer<Throwable>(this@SettingsFragment).accept(it) })
                }
            }
        }

        settingMore
            .onClick { mainNavigator.showSettingsMore() }

        settingFontSize.apply {
            onClick {
                mainNavigator.showFontSet()
            }
        }
    }

    private fun loadCacheSize() {
        // The viewLifecycleOwner scope cancels this job when the view is destroyed, so the views
        // are not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val size = withContext(dispatcherProvider.io()) {
                var directorySize = 0L
                AppFileSystemKit.getAppClearableCachePathList().forEach { path ->
                    directorySize += getDirSize(File(path))
                }
                // Returns both the raw byte total, which goes into the tag, and a human-readable
                // text for the row.
                return@withContext Pair(directorySize, Formatter.formatFileSize(requireContext(), directorySize))
            }
            settingsTilCleanCache.tag = size.first
            // A total of zero shows an empty right text instead of a formatted zero size.
            if (size.first == 0L) {
                settingsTilCleanCache.setRightText("")
            } else {
                settingsTilCleanCache.setRightText(size.second)
            }
        }
    }
}
