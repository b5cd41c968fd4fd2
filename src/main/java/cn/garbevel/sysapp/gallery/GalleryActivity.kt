/*
 * Shows a list of media full screen in a swipeable pager, in one of two modes. In builder mode a
 * GalleryInfo from the intent supplies the items, offers saving to the album and can shrink the
 * page back onto its thumbnail on close. In wrapper mode a GalleryWrapper turns the screen into a
 * picker preview: the right button toggles selection up to maxSelectCnt, and the result goes back
 * through the intent. initialize chooses the mode and fills allMedias, then setUpLayout wires the
 * toolbar, pager and listeners. The shared position field is kept current by page changes and read
 * by the toolbar, the save dialog and the close animation, while onCreate registers the rotation
 * observers that onDestroy removes.
 */
package cn.garbevel.sysapp.gallery

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.View
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.sysapp.gallery.data.GalleryInfo
import cn.garbevel.sysapp.gallery.sharetrans.ShareTransitionHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.aac.LiveBus
import com.android.base.foundation.navigation.ActFragWrapper
import com.android.base.utils.android.XAppUtils
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext
import com.app.base.R
import com.app.base.app.AppBaseActivity
import com.app.base.app.ThrottleGuard
import com.app.base.config.AutoRotateListener
import com.app.base.config.ConfigObserver
import com.app.base.data.api.MixMedia
import com.app.base.download.DownloadMaterial
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.GalleryWrapper
import com.bilibili.boxing.presenter.PickerPresenter

import app.log.Logger

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlinx.android.synthetic.main.gallery_activity.*

@AndroidEntryPoint
@Route(path = "/base/gallery")
class GalleryActivity : Hilt_GalleryActivity(), ImageDetailFragment.ImageDetailListener {
    // Index of the page on screen. onPageSelected rewrites it, and the right button, isSelected,
    // updateIndicator and finishWithAnimation all read it.
    private var position = 0
    private lateinit var downloadMaterial: DownloadMaterial
    private lateinit var observer: ConfigObserver
    // Mirrors the system auto-rotate setting. It is read once in onCreate and then refreshed by
    // the ConfigObserver callback.
    private var screenAutoRotate = false
    // True while the save dialog is open. The orientation listener ignores sensor changes during
    // that time.
    private var dialogShown = false
    private lateinit var mSensorManager: SensorManager
    private lateinit var orientationListener: AppBaseActivity.OrientationSensorListener
    // Nothing else holds this Handler strongly, so get() can return null. onCreate then falls back
    // to a fresh Handler.
    private var weakHandler: WeakReference<Handler> =
        WeakReference(Handler())
    private lateinit var galleryInfo: GalleryInfo
    private var galleryWrapper: GalleryWrapper? = null
    // Holds BaseMedia items in wrapper mode and MixMedia items in builder mode. The wrapper-mode
    // paths cast entries to BaseMedia.
    private val allMedias: MutableList<Any> = ArrayList()
    private var maxSelectCnt = 0
    // Selection for wrapper mode. It starts as a copy of the wrapper's selected list and is
    // written back by finishWithResult.
    private val selectedMedias: MutableList<BaseMedia> = ArrayList()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    //是否是boxing data包装的器
    var isWrapperMode = false
        private set

    // 是否还能继续选择
    private fun canSelect(): Boolean = selectedMedias.size < maxSelectCnt

    // Throws for an index outside allMedias. setUpLayout finishes before reaching this when the
    // start position is out of range.
    private fun isSelected(index: Int): Boolean = selectedMedias.contains(allMedias[index])

    override fun getLayoutId(): Any = R.layout.gallery_activity

    // Fills allMedias and galleryInfo from whichever extra is present. It returns early, leaving
    // galleryInfo unset, after finishing when neither extra is there.
    override fun initialize(savedInstanceState: Bundle?) {
        galleryWrapper = intent.getParcelableExtra("gallery_wrapper")
        intent.getBooleanExtra("from_preview", false)
        if (galleryWrapper != null) {
            isWrapperMode = true
            maxSelectCnt = galleryWrapper!!.maxSelectCnt
            val allsize = galleryWrapper!!.medias.size
            val selectSize = galleryWrapper!!.selected.size
            Logger.d(">>>>allSize=" + allsize + ",selected.size=" + selectSize)
            // Types 0 and 1 take the list already loaded by the picker instead of the wrapper's
            // own medias. Any other type uses the wrapper list.
            if (galleryWrapper!!.type == 0) {
                val list = PickerPresenter.getLoadedMedia(0)
                allMedias.addAll(list)
            } else if (galleryWrapper!!.type == 1) {
                val list = PickerPresenter.getLoadedMedia(1)
                allMedias.addAll(list)
            } else {
                allMedias.addAll(galleryWrapper!!.medias)
            }
            selectedMedias.addAll(galleryWrapper!!.selected)
            // Wrapper mode builds its own GalleryInfo with downloads off and no MixMedia. Only its
            // position and canDownload are read later in this mode.
            galleryInfo = GalleryInfo(
                position = galleryWrapper!!.position,
                canDownload = false,
                mixMedias = ArrayList()
            )
        } else {
            if (intent.getParcelableExtra<GalleryInfo>("key_for_builder") == null) {
                finish()
                return
            }
            // Read a second time because the null check above did not keep the value.
            galleryInfo = intent.getParcelableExtra<GalleryInfo>("key_for_builder")!!
            allMedias.addAll(galleryInfo.mixMedias)
        }
        position = galleryInfo.position
        // A window feature only takes effect if it is requested before content is added to the
        // window.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        SystemBarCompat.setTranslucentSystemUi(window, true, false)
        downloadMaterial = DownloadMaterial(this)
    }

    // The finishing check keeps this from touching galleryInfo, which is never set when initialize
    // bailed out.
    override fun setUpLayout(savedInstanceState: Bundle?) {
        if (isDestroyed || isFinishing) {
            return
        }
        commonGalleryToolbar.setBarBackgroundColor(0x00000000)
        commonGalleryToolbar.setLeftButtonImageResource(R.drawable.app_base_icon_back_round)
        commonGalleryToolbar.setOnLeftButtonClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        // In builder mode the button is the save menu, shown only when downloading is allowed. In
        // wrapper mode it is always the select toggle to begin with.
        commonGalleryToolbar.setRightButtonEnable(galleryInfo.canDownload || isWrapperMode)
        commonGalleryToolbar.setRightButtonImageResource(R.drawable.app_base_icon_more_white)
        commonGalleryToolbar.setOnRightButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Toggles the current item. For example, with maxSelectCnt 3 and 3 already chosen,
                // tapping an unselected item changes nothing. Either way the Complete label is
                // refreshed.
                if (isWrapperMode) {
                    val media = allMedias[position] as BaseMedia
                    if (isSelected(position)) {
                        selectedMedias.remove(media)
                        commonGalleryToolbar.setRightButtonImageResource(R.drawable.ic_boxing_unchecked)
                    } else if (canSelect()) {
                        selectedMedias.add(media)
                        commonGalleryToolbar.setRightButtonImageResource(R.drawable.ic_boxing_checked)
                    }
                    val cnt = selectedMedias.size
                    btnComplete.isEnabled = cnt > 0
                    btnComplete.text =
                        if (cnt <= 0 || galleryWrapper!!.maxSelectCnt == 1) "完成" else "完成($cnt)"
                    return
                }
                showDownload(dragPager.currentItem)
            }
        })
        // The toolbar and indicator are hidden while a page is being dragged and shown again when
        // the drag ends.
        dragPager.setPagerDragListener(object : DragViewPager.PagerDragListener {
            override fun onDragStart(imageDetailFragment: ImageDetailFragment?) {
                commonGalleryToolbar.visibility = View.GONE
                indicator.visibility = View.GONE
            }

            override fun onDragEnd(imageDetailFragment: ImageDetailFragment?) {
                commonGalleryToolbar.visibility = View.VISIBLE
                indicator.visibility = View.VISIBLE
            }
        })
        // The pages take this listener when they are built: a tap or a drag down closes, a long
        // press offers saving.
        dragPager.listener = object : DragViewPager.DragListener {
            override fun onItemClick() = onBackPressed()

            override fun onItemLongClick(position: Int) {
                // canDownload is false in wrapper mode, so long press only saves in builder mode.
                if (galleryInfo.canDownload) showDownload(position)
            }

            override fun onSwipeClose(view: View?) = finishWithAnimation(view)
        }
        dragPager.setOffscreenPageLimit(1)
        // Both adapters share allMedias and the pager. Only the wrapper-mode adapter is built for
        // BaseMedia entries.
        dragPager.setAdapter(
            if (isWrapperMode) PreviewPagerAdapter(
                supportFragmentManager, allMedias, dragPager
            ) else GalleryPagerAdapter(
                supportFragmentManager, allMedias, dragPager
            )
        )
        // The current item is set before the page listener is added, so the listener does not run
        // for the first page. The run block below sets up that page's state instead.
        dragPager.setCurrentItem(position)
        updateIndicator()
        // Keeps position in step with the pager. In wrapper mode it also sets the toggle for the
        // new page: checked if selected, unchecked if there is room, otherwise disabled.
        dragPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(index: Int) {
                position = index
                // For example, index 2 of 5 items shows "3 / 5".
                updateIndicator()
                if (isWrapperMode) {
                    if (isSelected(index)) {
                        commonGalleryToolbar.setRightButtonImageResource(R.drawable.ic_boxing_checked)
                        commonGalleryToolbar.setRightButtonEnable(true)
                    } else if (canSelect()) {
                        commonGalleryToolbar.setRightButtonEnable(true)
                        commonGalleryToolbar.setRightButtonImageResource(R.drawable.ic_boxing_unchecked)
                    } else {
                        commonGalleryToolbar.setRightButtonEnable(false)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        run {
            if (isWrapperMode) {
                ViewUtils.gone(indicator)
                // 当前位置越界时直接关闭
                if (position >= allMedias.size) {
                    finish()
                    return@run
                }
                val media = allMedias[position] as BaseMedia
                if (selectedMedias.contains(media)) {
                    commonGalleryToolbar.setRightButtonImageResource(R.drawable.ic_boxing_checked)
                    commonGalleryToolbar.setRightButtonEnable(true)
                } else if (canSelect()) {
                    commonGalleryToolbar.setRightButtonEnable(true)
                    commonGalleryToolbar.setRightButtonImageResource(R.drawable.ic_boxing_unchecked)
                } else {
                    commonGalleryToolbar.setRightButtonEnable(false)
                }
                val cnt = selectedMedias.size
                // The button stays fully opaque in both branches and is only enabled when
                // something is selected.
                if (cnt > 0) {
                    btnComplete.alpha = 1f
                    btnComplete.isEnabled = true
                    btnComplete.text =
                        if (cnt <= 0 || galleryWrapper!!.maxSelectCnt == 1) "完成" else "完成($cnt)"
                } else {
                    btnComplete.alpha = 1f
                    btnComplete.isEnabled = false
                    btnComplete.text = "完成"
                }
            }
            if (galleryInfo.useTransition) {
                // On return, the first shared element name is remapped to the page now on screen,
                // so the transition targets it rather than the page that was opened.
                setEnterSharedElementCallback(object : SharedElementCallback() {
                    override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                        dragPager.currentView?.let { sharedElements[names[0]] = it }
                    }

                    override fun onSharedElementEnd(
                        sharedElementNames: List<String>,
                        sharedElements: List<View>,
                        sharedElementSnapshots: List<View>
                    ) {
                        dragPager.setOffscreenPageLimit(1)
                    }
                })
            }
        }
        commonGalleryToolbar.animate().alpha(1f)
        ViewUtils.visibleOrGone(flbottom, isWrapperMode)
        ViewUtils.setClickAction(btnComplete) { finishWithResult(true) }
    }

    override fun onBackPressed() {
        if (isWrapperMode) {
            finishWithResult(false)
        } else {
            finishWithAnimation(null)
        }
    }

    // Takes the dragged view from a swipe close, or the current page for back and tap. With no
    // view, or no transition, it finishes at once with no window animation.
    private fun finishWithAnimation(view: View?) {
        if (galleryInfo.useTransition) {
            ViewUtils.goneAll(commonGalleryToolbar, indicator)
            var currentView = view
            if (view == null) {
                currentView = dragPager.currentView
            }
            if (currentView == null) {
                finish()
                overridePendingTransition(0, 0)
                return
            }

            // targetRect is the page's bounds and currentRect is the rect ShareTransitionHelper
            // holds for this position. The view is moved so their centres meet and is scaled by
            // the width ratio.
            val targetRect = RectF(ShareTransitionHelper.measure(currentView).rect)
            val currentRect = RectF(ShareTransitionHelper.getRect(position))
            val matrix = Matrix()
            matrix.setRectToRect(targetRect, currentRect, Matrix.ScaleToFit.CENTER)

            // 计算对应缩略图在屏幕中心的位置
            val transCenterX = currentRect.left + currentRect.width() / 2 - (targetRect.left + targetRect.width() / 2)
            val transCenterY = currentRect.top + currentRect.height() / 2 - (targetRect.top + targetRect.height() / 2)

            // 加上 y 轴偏移
            val transY = transCenterY + galleryInfo.transOffsetY

            // 缩放比例
            val transFitScale = if (targetRect.width() > 0) {
                1.0f * currentRect.width() / targetRect.width()
            } else {
                1.0f
            }
            // With a single value, the animator starts from the view's present translation, so any
            // drag offset is kept and the centring delta is added to it.
            val transX = ObjectAnimator.ofFloat(currentView, "translationX", currentView.translationX + transCenterX)
            transX.addUpdateListener { currentView?.invalidate() }
            val transY_anim = ObjectAnimator.ofFloat(currentView, "translationY", currentView.translationY + transY)
            val scalex_anim = ObjectAnimator.ofFloat(currentView, "scaleX", currentView.scaleX, currentView.scaleX * transFitScale)
            val scaley_anim = ObjectAnimator.ofFloat(currentView, "scaleY", currentView.scaleY, currentView.scaleY * transFitScale)
            // Fades the pager's background from its current alpha to clear while the view shrinks.
            val pageAlphaAnimator = ValueAnimator.ofFloat(
                dragPager.backgroundAlpha,
                0f
            )
            pageAlphaAnimator.duration = 100
            pageAlphaAnimator.addUpdateListener { animation ->
                dragPager.backgroundAlpha = animation.animatedValue as Float
            }
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(transX, transY_anim, pageAlphaAnimator, scalex_anim, scaley_anim)
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            // setDuration on an AnimatorSet is applied to each child, so all five animators run
            // together for 200 ms.
            animatorSet.duration = 200
            animatorSet.start()
            // The listener is attached after start but before any frame has run, so it still sees
            // the end. On end or cancel the activity finishes.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    finish()
                    overridePendingTransition(0, 0)
                }
                override fun onAnimationCancel(animation: Animator) {
                    finish()
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    private fun updateIndicator() {
        val string = StringBuilder()
        string.append(position + 1).append(" / ").append(allMedias.size)
        indicator.text = string.toString()
    }

    // finish is true from the Complete button and false from back, and is sent as
    // finish_on_result. The wrapper's medias are cleared before it is put back, so only the
    // selection travels in the result.
    private fun finishWithResult(finish: Boolean) {
        if (isWrapperMode) {
            val intent = intent
            galleryWrapper?.medias?.clear()
            galleryWrapper?.selected?.clear()
            galleryWrapper?.selected?.addAll(selectedMedias)
            intent.putExtra("gallery_wrapper", galleryWrapper)
            intent.putExtra("finish_on_result", finish)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    // Reached only in builder mode, where galleryInfo.mixMedias matches allMedias. A negative
    // index is skipped, and a failed lookup or download is only logged.
    private fun showDownload(position: Int) {
        dialogShown = true
        val dialog = DimenUtils.showListDialog(this) {
            items = mutableListOf("保存至相册")
            onItemClick = { index, _ ->
                if (index == 0) {
                    try {
                        if (position >= 0) {
                            val downloadMedia: MixMedia = galleryInfo.mixMedias[position]
                            // MixMedia type 0 is passed to the download as 6, and every other type
                            // as 0.
                            val type = if (downloadMedia.type == 0) 6 else 0
                            downloadMaterial.download(downloadMedia.uri.toString(), type)
                        }
                    } catch (e: Exception) {
                        Logger.d("error: $e")
                    }
                }
            }
        }
        // Clearing the flag on dismiss lets the orientation listener act again.
        dialog.setOnDismissListener {
            dialogShown = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and only on API 26 for translucent or floating windows.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
        val liveBus: LiveBus = LiveBusHolder.liveBus
        val playCardData =
            SmallWindowVideoPlayerCardData(false)
        // Posts false on the small_window_play channel each time this screen is created.
        liveBus.of("small_window_play")
            .postValue(playCardData)
        if (savedInstanceState != null) {
            // Restores the page index written by onSaveInstanceState.
            position = savedInstanceState.getInt("STATE_POSITION", DEFAULT_POSITION)
        }
        //listen screen auto rotate
        screenAutoRotate = XAppUtils.isScreenAutoRotate(AppContext.getContext())
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val handler = weakHandler.get() ?: Handler()
        // Refreshes screenAutoRotate whenever the system auto-rotate setting changes. It stays
        // active until onDestroy stops it.
        observer = ConfigObserver(
            this,
            handler,
            object : AutoRotateListener {
                override fun onAutoRotateChanged(screenOpen: Boolean) {
                    screenAutoRotate = XAppUtils.isScreenAutoRotate(this@GalleryActivity)
                    Logger.d(">>>>>自动旋转开关变化了:$screenOpen,screenAutoRotate=$screenAutoRotate")
                }
            })
        observer.startObserving()
        orientationListener = AppBaseActivity.OrientationSensorListener(
            object : AppBaseActivity.OrientationSensorListener.OnOrientationChangedListener {
                override fun onOrientationChanged(newOrientation: Int) {
                    Logger.d(">>>>newOrientation=" + newOrientation + ",screenAutoRotate=" + screenAutoRotate + ",isDialogShown=" + dialogShown)
                    // The sensor's orientation is applied only when system auto-rotate is on and
                    // the save dialog is closed.
                    if (screenAutoRotate && !dialogShown) {
                        requestedOrientation = newOrientation
                    }
                }
            })
        mSensorManager.registerListener(
            orientationListener,
            mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    // Undoes both registrations from onCreate. The try also catches the failure when
    // downloadMaterial was never set because initialize returned early.
    override fun onDestroy() {
        observer.stopObserving()
        mSensorManager.unregisterListener(orientationListener)
        try {
            super.onDestroy()
            downloadMaterial.release()
        } catch (e: java.lang.Exception) {
            Logger.d("error:$e")
        }
    }

    // Both overloads store the pager's current item under the key that onCreate reads back.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("STATE_POSITION", dragPager.currentItem)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putInt("STATE_POSITION", dragPager.currentItem)
    }

    override fun onImageLoaded() {}
    override fun onImageLoadFailed() {}
    override fun onImageTap() {}

    // Collects the launch settings for builder mode. Each with-method returns the same instance so
    // the calls can be chained, and launch packs the values into a GalleryInfo.
    class Builder {
        private var position = 0
        private var title = ""
        private var transitionView: View? = null
        private var useTransition = true
        private var canDownload = true

        // 用于表明在复制一个屏（传递View过来用那一屏）的基础上在y轴偏移的距离
        private var transOffsetY = 0
        private val mediaList: MutableList<MixMedia> =
            ArrayList()

        fun withPosition(position: Int): Builder {
            this.position = position
            return this
        }

        fun withTransitionView(transitionView: View?): Builder {
            this.transitionView = transitionView
            return this
        }

        /**
         * Keeps its own copy of the list, so later changes to the caller's list do not reach the
         * intent.
         */
        fun withMediaList(resource: MutableList<MixMedia>): Builder {
            mediaList.clear()
            mediaList.addAll(resource)
            return this
        }

        fun withTransOffsetY(transOffsetY: Int): Builder {
            this.transOffsetY = transOffsetY
            return this
        }

        fun withCanDownload(canDownload: Boolean): Builder {
            this.canDownload = canDownload
            return this
        }

        fun show(activity: Activity) {
            launch(
                ActFragWrapper.create(activity)
            )
        }

        /**
         * Returns without launching when ThrottleGuard reports a call within its delay.
         */
        fun launch(actFragWrapper: ActFragWrapper) {
            if (ThrottleGuard.isWithinDelay()) {
                return
            }
            val options: Bundle
            val showView = transitionView
            // With a view, the helper is cleared and this view is recorded under the start
            // position for the return animation. The element is paired under the name
            // transition_animation_photos, which onMapSharedElements remaps on return.
            if (showView != null) {
                ShareTransitionHelper.reset()
                ShareTransitionHelper.record(position, showView)
                // 500ms 后恢复缩略图透明度
                showView.postDelayed(
                    ShowViewRunnable(showView),
                    500
                )
                options = ActivityOptions.makeSceneTransitionAnimation(
                    actFragWrapper.context as Activity,
                    transitionView,
                    "transition_animation_photos"
                ).toBundle()
            } else {
                // Without a view, the builder's useTransition becomes false and stays false for
                // later launches from the same Builder. The options carry no shared element.
                useTransition = false
                options = ActivityOptions.makeSceneTransitionAnimation(actFragWrapper.context as Activity).toBundle()
            }
            val intent =
                Intent(actFragWrapper.context, GalleryActivity::class.java)
            intent.putExtra(
                "key_for_builder",
                GalleryInfo(
                    title,
                    position,
                    useTransition,
                    false,
                    canDownload,
                    mediaList,
                    transOffsetY
                )
            )
            // Throws a ClassCastException if the wrapper's context is not an Activity.
            ContextCompat.startActivity(actFragWrapper.context as Activity, intent, options)
        }

        /**
         * Holds the view strongly until the delayed run, then only restores its opacity.
         */
        private class ShowViewRunnable(private val pendingView: View) :
            Runnable {
            override fun run() {
                pendingView.alpha = 1f
            }
        }
    }
}
