/*
 * Lets the user review picked photos before publishing. A list shows the photo list held in the
 * activity-scoped view model, and selecting a row loads that photo's preview, description and
 * location into the edit area. Description edits and location results are written onto the
 * selected PublishMedia, and the adapter list is pushed back to the view model before going to the
 * publish page, after picking more media, and when saving a draft on exit. First-run tips are
 * chained: the photo-switch tip's callback opens the description tip, and each tip has its own
 * stored flag.
 */
package cn.garbevel.syyapp.publish.presentation.edit

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import com.app.base.router.PublishMedia
import com.bilibili.boxing.model.entity.BaseMedia
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchFragment
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.BaseUtils
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.KTextWatcher
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.toArrayList
import com.android.sdk.mediaselector.common.ResultListener
import com.android.sdk.mediaselector.custom.MediaSelector
import com.android.sdk.mediaselector.custom.newMediaSelector
import com.android.sdk.permission.AutoPermission
import com.app.base.AppContext
import com.app.base.data.app.StorageManager
import com.app.base.widget.dialog.TipsPopUpWindow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.publish_fragment_editing.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bribevan.widget.recyclerview.MarginDecoration
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint
class EditingFragment : Hilt_EditingFragment() {

    @Inject
    lateinit var publishNavigator: PublishNavigator

    @Inject
    lateinit var storageManager: StorageManager

    /**
     * Scoped to the host activity, so the photo list, newcomer flag and draft state are shared
     * with the other publish screens in that activity.
     */
    private val publishDataViewModel by viewModels<PublishDataViewModel>({ requireActivity() })

    private val locationEditAdapter by lazy { EditingAdapter(this) }

    private lateinit var mediaSelector: MediaSelector

    /**
     * The photo shown in the edit area, or null when nothing is selected or after a delete.
     * Description edits and location results are applied to it.
     */
    private var editingPhoto: PublishMedia? = null

    private val nextText = "下一步"

    private lateinit var nextStepMenu: MenuItem

    /**
     * Cleared after the keyboard is shown for the first selected photo, so later selections do not
     * grab focus again.
     */
    private var fromPublish by fragmentArgument("from_publish", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeData()

        // The adapter list is saved to the view model first, so descriptions and locations held
        // only in the adapter are stored before the new media are added.
        mediaSelector = newMediaSelector(this, object : ResultListener {
            override fun onTakeSuccess(result: List<Uri?>, medias: List<BaseMedia?>) {
                saveEditedPhotoInfo()
                publishDataViewModel.addMedias(medias.filterNotNull(), false)
            }
        })
    }

    override fun provideLayout(): Int = R.layout.publish_fragment_editing

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpTitle()
        setUpList()
        setUpPhotoViews()
        showLeftPopWindow(publishRvPhotos)
    }

    //弹窗提示切换照片
    //只在第一次显示
    fun showLeftPopWindow(mView: View) {

        // The flag defaults to true, so the tip appears on first run. It is set to false before
        // showing, so the tip appears only once even if it is closed early.
        if (!AppContext.storageManager().userStorage().getBoolean("publish_pop_img_show", true)) {
            return
        }
        AppContext.storageManager().userStorage().putBoolean("publish_pop_img_show", false)
        val window = TipsPopUpWindow(requireContext()) {
            //展示编辑页的弹窗
            showEdPop(publishEtPhotoDesc)
        }

        //计算x，y值
        //左上角往下2.5个格子，居中显示
        val mScreenWidth = (BaseUtils.getDisplayMetrics().widthPixels * 0.23f).toInt()
        // Example with a 1080 px wide screen and density 3: the cell width is 248, so x = 248 - 48
        // = 200, and y = status bar + 249 + (248 - 96) * 2.5 - popupHeight / 2, which is status
        // bar + 629 - popupHeight / 2.
        val x = mScreenWidth - Sizes.dpToPx(16)
        val y = (SystemBarCompat.getStatusBarHeight(requireContext()) + Sizes.dpToPx(83) + (mScreenWidth - Sizes.dpToPx(32)) * 2.5f).toInt() - window.popupHeight / 2
        window.setTextView("这里可以切换照片")
        window.setViewBg(R.drawable.icon_pop_img)

        //位置默认居中对齐，旋转
        window.showViewLoacation(mView, 1, x, y)

        // Auto-dismiss after 5 s. The coroutine runs in the lifecycle scope, so it is cancelled if
        // the fragment is destroyed first.
        lifecycleScope.launch {
            delay(5000L)
            window.dismiss()
        }
    }

    fun showEdPop(mView: View) {

        if (!AppContext.storageManager().userStorage().getBoolean("publish_pop_des_show", true)) {
            return
        }
        AppContext.storageManager().userStorage().putBoolean("publish_pop_des_show", false)
        val window = TipsPopUpWindow(requireContext()) {

        }
        // getLocationOnScreen fills in the view's top-left corner. Example: view at (40, 900),
        // width 1000, popup 400 x 200 gives x = 40 + 500 - 200 = 340 and y = 700, which centres
        // the popup above the field.
        val lc = IntArray(2)
        mView.getLocationOnScreen(lc)

        val x = lc[0] + mView.width / 2 - window.popupWidth / 2
        val y = lc[1] - window.popupHeight

        window.setTextView("这是一张照片的描述")
        window.setViewBg(R.drawable.icon_pop_des)

        //位置默认居中对齐，旋转
        window.showViewLoacation(mView, 2, x, y)

        lifecycleScope.launch {
            delay(5000L)
            window.dismiss()
        }


    }


    private fun setUpTitle() {
        // Edits are saved to the shared view model before navigating, so the publish page sees the
        // latest descriptions, locations and order.
        nextStepMenu = publishAtl.menu.add(nextText).alwaysShow().onMenuItemClick {
            saveEditedPhotoInfo()
            publishNavigator.showPublishPage()
        }
        publishAtl.setOnNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun setUpList() {
        // Hides the keyboard when the user switches photos, then loads the newly selected photo
        // into the edit area.
        locationEditAdapter.onItemSelectedListener = {
            SoftKeyboardUtils.hideSoftInput(requireActivity())
            editingPhoto = it
            showSelectedPhotoInfo()
        }
        locationEditAdapter.onAddPhotoListener = View.OnClickListener {
            // The picker limit is 9 minus the current count; for example, 3 photos allow up to 6
            // more. The filter receives the URIs already in the list.
            mediaSelector.takeMedia()
                    .needMulti(9 - locationEditAdapter.dataSize)
                    .copyToInternal()
                    .setMediaFilter(PublishMediaFilter(locationEditAdapter.list.map { it.uri }.toArrayList()))
                    .start()
        }

        publishRvPhotos.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(MarginDecoration(top = Sizes.dip(4), bottom = Sizes.dip(4)))
            adapter = locationEditAdapter
            val touchCallback = PhotoItemTouchHelperCallBack(locationEditAdapter)
            // Drag and swipe gestures go through the callback, which works on the adapter's list.
            ItemTouchHelper(touchCallback).attachToRecyclerView(this)
        }
    }

    private fun setUpPhotoViews() {
        publishTvLocation.setOnClickListener {
            editingPhoto?.let { photo ->
                showLocationSearchDialog(photo)
            }
        }

        publishTvDeletePhoto.setOnClickListener {
            // selectOne is asked to pick another item after the delete. showSelectedPhotoInfo then
            // reflects whatever editingPhoto holds, and shows the empty state if it is still null.
            locationEditAdapter.deleteItem(editingPhoto)
            editingPhoto = null
            locationEditAdapter.selectOne()
            showSelectedPhotoInfo()
            if (locationEditAdapter.isEmpty()) {
                // This only disables the next-step item. It is enabled again in observeData when a
                // non-empty list arrives.
                nextStepMenu.isEnabled = false
                publishAtl.setMenuColor(Resources.getColorCompat(this, R.color.app_gray_level4))
            }
        }

        //如果是小白任务，提示输入
        if (publishDataViewModel.isNewcomerTask) {
            publishEtPhotoDesc.setHint(R.string.publish_edit_hint)
        }

        //监听文本变化
        publishEtPhotoDesc.addTextChangedListener(KTextWatcher().apply {
            // Each change is written straight into the selected photo, so switching rows keeps the
            // text. The counter appears only above 120 characters; for example, 130 characters
            // shows "130/150".
            onTextChanged { s, _, _, _ ->
                val text = s.toString()
                editingPhoto?.description = text

                if (text.isNotEmpty()) {
                    if (text.length > 120) {
                        publishTvDescCount.text = "${text.length}/150"
                    } else {
                        publishTvDescCount.text = ""
                    }
                } else {
                    publishTvDescCount.text = ""
                }

            }
        })


        //键盘监听
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this) { isOpen ->
            if (isOpen) {
                // While the keyboard is open the field grows without a line limit. When the
                // keyboard closes, the field is cut back to 4 lines, the cursor moves to the end
                // and focus is dropped.
                publishEtPhotoDesc.maxLines = Integer.MAX_VALUE
            } else { //收起键盘滚动到尾部,并且设置最大显示行数超出隐藏,且光标设为末尾
                publishEtPhotoDesc.maxLines = 4
                publishEtPhotoDesc.setSelection(publishEtPhotoDesc.text?.length ?: 0)
                publishEtPhotoDesc.clearFocus()
            }
        }
    }

    private fun showSelectedPhotoInfo() {
        editingPhoto?.let {
            publishTvNoPhotos.invisible()
            publishTvDeletePhoto.visible()
            publishTvLocation.visible()
            publishEtPhotoDesc.visible()
            ImageLoaderFactory.getImageLoader().display(publishTvPreview, Source.create(it.uri))
            // setText also triggers the text watcher, which writes the same description back onto
            // the same photo.
            publishEtPhotoDesc.setText(it.description)
            publishEtPhotoDesc.setSelection(it.description.length)
            // An empty or null location shows the placeholder string instead.
            publishTvLocation.text = if (it.location.isNullOrEmpty()) getString(R.string.photo_location) else it.location
            // 从发布页进入时，自动获取焦点，弹出键盘

            if (fromPublish) {
                //获取EditText的焦点
                publishEtPhotoDesc.isFocusable = true
                publishEtPhotoDesc.isFocusableInTouchMode = true
                publishEtPhotoDesc.requestFocus()
                //弹出键盘
                SoftKeyboardUtils.showSoftInput(publishEtPhotoDesc)

                fromPublish = false

            }
        } ?: apply {
            // This branch runs only when editingPhoto is null, because the let block ends in an if
            // statement that yields Unit, never null.
            publishTvNoPhotos.visible()
            publishTvDeletePhoto.invisible()
            publishTvLocation.invisible()
            publishEtPhotoDesc.invisible()
            publishTvPreview.setImageDrawable(null)
        }
    }

    private fun showLocationSearchDialog(publishImage: PublishMedia) {
        // Fine location is requested at runtime, and the search dialog opens only when it is
        // granted. Suggestions are the other photos' non-empty locations, with duplicates removed
        // by equality.
        AutoPermission.with(this)
            .runtime()
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .onGranted {
                LocationSearchFragment.show(
                        childFragmentManager,
                        publishImage.uri,
                        LocationItem(publishImage.location, publishImage.locationDetail),
                        locationEditAdapter.list
                            .filter { it.location.isNotEmpty() }
                            .map { LocationItem(it.location, it.locationDetail) }
                            .distinct()//去除重复数据
                )
            }
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A location result is applied to the photo being edited and the view is refreshed. A
        // guidance result stores false, so showOperationGuidanceIfNeed will not show the guidance
        // again.
        LocationSearchFragment.handResult(requestCode, resultCode, data) {
            locationEditAdapter.updatePhotoLocation(editingPhoto, it)
            showSelectedPhotoInfo()
        }
        GuidanceFragmentDialog.handleResult(requestCode, resultCode) {
            storageManager.stableStorage().putBoolean("guidance_shown_flag", false)
        }
    }

    private fun saveEditedPhotoInfo() {
        // Pushes the adapter's current list, including its order, descriptions and locations, into
        // the shared view model.
        publishDataViewModel.updateMedias(locationEditAdapter.list)
    }

    override fun handleBackPress(): Boolean {
        // Returning false lets the default back handling run when there are no photos. Otherwise
        // the press is consumed, and newcomer tasks exit without asking.
        if (locationEditAdapter.isEmpty()) {
            return false
        }
        if (publishDataViewModel.isNewcomerTask) {
            publishNavigator.exitPage(true)
        } else {
            confirmIfNeedWhenExit()
        }
        return true
    }

    private fun confirmIfNeedWhenExit(): Dialog? {
        // The first action saves the edits and stores the draft locally. The second clears any
        // saved draft. Both then leave the page.
        return saveIfSavePostWhenExit({
            saveEditedPhotoInfo()
            publishDataViewModel.saveToLocal()
            publishNavigator.exitPage(true)
        }, {
            publishDataViewModel.cleanSavedData()
            publishNavigator.exitPage(true)
        })
    }

    private fun observeData() {
        publishDataViewModel.photoListState.observe(this) {
            when {
                it.isLoading() -> showLoadingDialog()

                it.isSuccess() -> {
                    lifecycleScope.launch {
                        val photos = it.data().orEmpty().map { photo -> photo.copy() }
                        locationEditAdapter.replaceAll(photos)
                        dismissLoadingDialog()
                        // A non-empty list selects a photo and enables the next-step item in the
                        // main colour. An empty list greys it out and disables it.
                        if (photos.isNotEmpty()) {
                            locationEditAdapter.selectOne()
                            nextStepMenu.isEnabled = true
                            publishAtl.setMenuColor(Resources.getColorCompat(this@EditingFragment, R.color.app_main))
                        } else {
                            publishAtl.setMenuColor(Resources.getColorCompat(this@EditingFragment, R.color.app_gray_level4))
                            nextStepMenu.isEnabled = false
                        }
                    }
                }

                else -> dismissLoadingDialog()
            }
        }
    }

    /**
     * 显示操作指引弹窗，如果本地没有存储操作指引显示标记，则显示一次操作指引。
     */
    private fun showOperationGuidanceIfNeed() {
        // The flag defaults to true, so the guidance shows until a guidance result stores false.
        if (storageManager.stableStorage().getBoolean("guidance_shown_flag", true)) {
            GuidanceFragmentDialog().show(childFragmentManager, GuidanceFragmentDialog::class.java.name)
        }
    }

}
