/*
 * Lets the user set a location on each photo of a publish draft. It observes the photo list in a
 * view model shared with the host activity and fills the adapter with copies of those items, which
 * are the ones it edits. Tapping add or change on a row records that row, asks for fine location
 * permission, and opens a search dialog. The dialog's result arrives through onActivityResult and
 * is written to the recorded row. The complete menu item hands the edited list back to the view
 * model and then opens the publish page.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import com.android.base.app.fragment.BaseFragment
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.onMenuItemClick
import com.android.sdk.permission.AutoPermission
import com.app.base.router.ImageInfo
import com.app.base.widget.recyclerview.ColorDividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.publish_fragment_photo_location.*
import javax.inject.Inject

/**
 * 照片地点编辑 Fragment
 */
@AndroidEntryPoint
class LocationEditFragment : BaseFragment() {

    @Inject
    lateinit var publishNavigator: PublishNavigator


    // ViewModel 与宿主 Activity 共享
    private val publishDataViewModel by viewModels<PublishDataViewModel>({ requireActivity() })

    // 要编辑位置的照片
    private var editingLocation: ImageInfo? = null

    private val locationEditAdapter: LocationEditAdapter by lazy {
        LocationEditAdapter(this)
    }

    override fun provideLayout(): Int? = R.layout.publish_fragment_photo_location

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setupTitle()
        setUpList()
        showData()
    }

    // 显示数据
    private fun showData() {
        // While loading, a dialog is shown. On success the dialog is dismissed and the adapter
        // gets copies, so edits here stay out of the view model's items until applyToKeeper runs.
        publishDataViewModel.photoListState.observe(this) {
            if (it.isLoading) {
                showLoadingDialog()
            } else if (it.isSuccess) {
                dismissLoadingDialog()
                locationEditAdapter.replaceAll(
                    it.data()!!.map { info -> info.copy() }
                )
            }
        }
    }

    private fun setupTitle() {
        val item = publishAtl.menu.add(R.string.complete)
        item.alwaysShow().onMenuItemClick {
            // The shared view model receives the edited locations before the publish page is
            // shown.
            applyToKeeper()
            publishNavigator.showPublishPage()
        }
    }

    private fun setUpList() {
        publishRvPhotoLocation.layoutManager = LinearLayoutManager(requireContext())
        val decoration = ColorDividerDecoration(requireContext())
        decoration.setDraw(end = true)
        publishRvPhotoLocation.addItemDecoration(decoration)
        publishRvPhotoLocation.adapter = locationEditAdapter
        val listener = object : OnItemClickListener<ImageInfo> {
            override fun onClick(view: View, item: ImageInfo) {
                // 显示地址搜索弹窗
                editingLocation = item
                showLocationSearchDialog()
            }

        }
        // One listener serves both add and change, so both only record the row and open the
        // search.
        locationEditAdapter.onAddLocationListener = listener
        locationEditAdapter.onChangeLocationListener = listener
        locationEditAdapter.onImageClickListener = object : OnItemClickListener<Uri> {
            override fun onClick(view: View, item: Uri) {
                // The gallery gets just this photo, so position 0 is its only index.
                GalleryActivity.newBuilder()
                    .setPhotos(listOf(item))
                    .setPosition(0)
                    .setTransitionView(view)
                    .start(requireActivity())
            }

        }
    }

    private fun showLocationSearchDialog() {
        AutoPermission.with(this)
            .runtime()
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .onGranted {
                // For locations "A", "", "A", "B", the dialog receives "A" and "B".
                val selectedLocation = locationEditAdapter.list.map {
                    it.location
                }.filter { it.isNotEmpty() }.distinct()
                LocationSearchFragment.show(childFragmentManager, selectedLocation)
            }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the result is null, its name becomes an empty string, which clears the location. If
        // no row was recorded, nothing changes.
        LocationSearchFragment.handResult(requestCode, resultCode, data) {
            editingLocation?.apply {
                this.location = it?.name.orEmpty()
                // The item was changed in place, so its row must be refreshed.
                locationEditAdapter.notifyElementChanged(this)
            }
        }
    }

    private fun applyToKeeper() {
        // Passes the adapter's copies, which carry every location set on this screen.
        publishDataViewModel.updatePhotosLocation(locationEditAdapter.list)
    }
}
