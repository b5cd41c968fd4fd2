/*
 * Runs the app-upgrade flow. checkUpdate asks the interactor for upgrade info and reports progress
 * through a fresh LiveData, prompting the user for forced updates or when alwaysPrompt is set.
 * doUpdate starts UpgradeService for the stored info, and the two processOnDownloading callbacks
 * then show a failure or install dialog. The shared upgradeChecking flag and lateinit upgradeInfo
 * link these steps, so a successful check must come before doUpdate or the callbacks.
 * setInteractor must be called before anything else.
 */
package com.android.sdk.upgrade

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Objects

object AppUpgradeChecker {

  private var upgradeChecking = false
  private lateinit var upgradeInfo: UpgradeInfo

  /**
   * Confirming the dialog starts doUpdate with the info stored here; the cancel callback does
   * nothing.
   */
  private fun processUpdateInfo(info: UpgradeInfo) {
    // 正在下载不弹框
    if (isUpgradeServiceRunning() ||
        // 不是新版本不弹框
        !info.isNewVersion) return
    upgradeInfo = info

    runOnTopActivity { activity ->
      getInteractor().showUpdateDialog(activity, info, {
        // ignored !
      }, {
        // note: may be in downloading now !
        if (!isUpgradeServiceRunning()) {
          doUpdate()
        }
      })
    }
  }

  private fun showInstallTipsDialog(activity: Activity, file: File) {
    getInteractor().showInstallDialog(activity, upgradeInfo.isForce, {
      // nothing to do !
    }, {
      startInstall(file)
    })
  }

  private fun startInstall(file: File) {
    getInteractor().installApk(file, upgradeInfo)
  }

  // 当前是否正在下载
  private fun isUpgradeServiceRunning(): Boolean {
    return ServiceUtils.isServiceRunning(UpgradeService::class.java.name)
  }

  // 没有前台Activity时，等应用回到前台再执行
  private fun runOnTopActivity(function: (Activity) -> Unit) {
    ActivityUtils.getTopActivity()?.let {
      function.invoke(it)
    } ?: run {
      // Each call made with no top activity registers its own listener, so several deferred
      // actions may run on the same foreground event.
      AppUtils.registerAppStatusChangedListener(TopActivityCallback(function))
    }
  }

  /**
   * 检查更新
   *
   * @param skipWhenChecking 如果正在检查，直接跳过，不处理 ! 避免用户频繁点击更新
   * @param alwaysPrompt 非强制更新时也弹框提示用户
   */
  @SuppressLint("CheckResult")
  fun checkUpdate(skipWhenChecking: Boolean, alwaysPrompt: Boolean): LiveData<CheckingState> {
    // When a check is skipped, the caller gets this LiveData with no value ever posted.
    val data = MutableLiveData<CheckingState>()
    // 正在检测 ?
    if (skipWhenChecking && upgradeChecking) return data
    // 正在下载 ?
    if (isUpgradeServiceRunning()) {
      // While downloading, only this state is posted and no request is made.
      data.postValue(CheckingState(isDownloading = true))
    } else {
      val observable = getInteractor().requestUpgradeInfo()
      // doOnSubscribe sets the checking flag and posts loading, and both observers clear it;
      // results arrive on the main thread.
      observable
          .doOnSubscribe(LoadingObserver(data))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              SuccessObserver(alwaysPrompt, data),
              ErrorObserver(data))
    }
    return data
  }

  fun doUpdate() {
    // The download UI is shown or deferred before the URL and version are checked, so it appears
    // even when the service is not started.
    runOnTopActivity { activity ->
      getInteractor().startDownload(activity, upgradeInfo.isForce)
    }
    val app = Utils.getApp()
    val downloadUrl = upgradeInfo.downloadUrl
    val versionName = upgradeInfo.versionName
    val digitalAbstract: String? = upgradeInfo.digitalAbstract
    if (InternalUtils.isEmpty(downloadUrl) || InternalUtils.isEmpty(versionName)) return
    app.startService(Intent(app,
        UpgradeService::class.java).apply {
      putExtra("url_key", downloadUrl)
      putExtra("version_key", versionName)
      putExtra("digital_abstract_key", digitalAbstract)
    })
  }

  private var interactor: UpgradeInteractor? = null
  fun getInteractor(): UpgradeInteractor {
    // Throws NullPointerException with this message if setInteractor has not been called.
    return Objects.requireNonNull(interactor, "You have to set UpgradeInteractor first") as UpgradeInteractor
  }

  fun setInteractor(upgradeInteractor: UpgradeInteractor) {
    this.interactor = upgradeInteractor
  }

  fun processOnDownloadingFileFailed(e: UpgradeException) {
    getInteractor().hideDownloadingDialog()
    runOnTopActivity { activity ->
      val force = upgradeInfo.isForce
      getInteractor().showDownloadFailedDialog(activity, force, e
      , {
        // Cancelling hides the downloading dialog only for non-forced updates; retry reuses the
        // stored upgradeInfo.
        if (!force) {
          getInteractor().hideDownloadingDialog()
        }
      }, {
        doUpdate()
      })
    }
  }

  fun processOnDownloadingFileSuccessful(desFile: File) {
    desFile?.let {
      getInteractor().installApk(desFile, upgradeInfo)
      // 下载完成，隐藏下载弹框
      getInteractor().hideDownloadingDialog()
      runOnTopActivity { activity ->
        showInstallTipsDialog(activity, desFile)
      }
    }
  }

  /**
   * Each posted state sets just one field and leaves the rest at defaults; the JvmName getters
   * avoid JVM signature clashes with the explicit functions below.
   */
  data class CheckingState(@get:JvmName("loading") val isLoading: Boolean = false,
      @get:JvmName("downloading") val isDownloading: Boolean = false,
      private val error: Throwable? = null,
      @get:JvmName("upgradeInfoValue") val upgradeInfo: UpgradeInfo? = null
  ) {
    // The pages read these both as properties and as calls.
    fun getUpgradeInfo() = upgradeInfo
    fun isDownloading() = isDownloading
    fun isLoading() = isLoading
  }

  private class LoadingObserver(
      private val data: MutableLiveData<CheckingState>) : Consumer<Any> {
    override fun accept(t: Any) {
      upgradeChecking = true
      data.postValue(CheckingState(isLoading = true))
    }
  }

  private class SuccessObserver(private val alwaysPrompt: Boolean,
      private val data: MutableLiveData<CheckingState>
  ) : Consumer<Any> {
    override fun accept(t: Any) {
      upgradeChecking = false
      // Stored before the prompt check so later doUpdate calls use it even when no dialog was
      // shown; a non-UpgradeInfo emission throws ClassCastException.
      upgradeInfo = t as UpgradeInfo
      // Without alwaysPrompt only forced updates prompt, but the info is posted either way.
      if (alwaysPrompt || upgradeInfo.isForce) {
        processUpdateInfo(upgradeInfo)
      }
      data.postValue(CheckingState(upgradeInfo = upgradeInfo))
    }
  }

  private class ErrorObserver(
      private val data: MutableLiveData<CheckingState>) : Consumer<Any> {
    override fun accept(t: Any) {
      upgradeChecking = false
      data.postValue(CheckingState(error = t as Throwable))
    }
  }

  class TopActivityCallback(
      private val function: (Activity) -> Unit) : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {
      // Unregistering first makes the action run at most once; if no top activity exists even now,
      // it is dropped.
      AppUtils.unregisterAppStatusChangedListener(this)
      ActivityUtils.getTopActivity()?.let {
        function.invoke(it)
      }
    }

    override fun onBackground(activity: Activity?) {}
  }
}
