package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.Manifest
import android.view.View
import cn.garbevel.common.permission.PermissionUtils

/**
 * The location row of the photo being edited: with the location permission, the location search opens for
 * that photo (EditingFragment.LocationPermissionCallback); without a photo selected nothing happens.
 */
internal class LocationClickListener(private val fragment: EditingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val media = fragment.selectedMedia ?: return
        PermissionUtils.request(
            fragment,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            EditingFragment.LocationPermissionCallback(fragment, media)
        )
    }
}
