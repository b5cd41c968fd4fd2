// The etag helpers only the group screens call (avatar and cover image options, the group state
// dialog, the group-info and tag scopes), in the package their callers import.
package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.DisplayConfig
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.google.android.material.imageview.ShapeableImageView

/** A member's avatar: cropped to a circle, the app icon while loading or when the load fails. */
@Suppress("UNUSED_PARAMETER")
fun avatarDisplayConfig(context: Context?): DisplayConfig = DisplayConfig.create().circle()
    .setLoadingPlaceholder(R.drawable.icon_app).setErrorPlaceholder(R.drawable.icon_app)

/** A group cover: center-cropped, the app icon while loading or when the load fails. */
@Suppress("UNUSED_PARAMETER")
fun coverDisplayConfig(context: Context?): DisplayConfig = DisplayConfig.create().centerCrop()
    .setLoadingPlaceholder(R.drawable.icon_app).setErrorPlaceholder(R.drawable.icon_app)

fun Context?.avatarOptions(): DisplayConfig = avatarDisplayConfig(this)

fun Context?.coverOptions(): DisplayConfig = coverDisplayConfig(this)

fun DimenUtils.avatarDisplayConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.circleOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.avatarSize(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.avatarImageOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.loadConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.getPx(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.defaultDisplayConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.coverImageOptions(context: Context?): DisplayConfig = coverDisplayConfig(context)
fun DimenUtils.placeholderFor(context: Context?): DisplayConfig = coverDisplayConfig(context)

fun DimenUtils.showNoNetwork() = showNetworkUnavailable()
fun DimenUtils.handleNoNetwork() = showNetworkUnavailable()

/** Runs the block on the tag when there is one. */
inline fun DimenUtils.withTag(tag: GroupTag?, block: GroupTag.() -> Unit) {
    tag?.block()
}

/** Runs the block on the group info when there is one. */
inline fun GroupInfo?.withGroupInfo(block: GroupInfo.() -> Unit) {
    this?.block()
}

/** Rounds all four corners of the image by radius pixels. */
fun ShapeableImageView.setRoundRadius(radius: Float) = DimenUtils.setCornerRadius(this, radius)
fun ShapeableImageView.cornerRadius(radius: Float) = DimenUtils.setCornerRadius(this, radius)

/**
 * Tells that the group can no longer be opened (dissolved or banned); the confirm button runs
 * onConfirm. Null when the fragment is no longer attached.
 */
fun Fragment.showGroupStateDialog(onConfirm: () -> Unit): Dialog? {
    if (!isAdded) return null
    return DimenUtils.showMessageDialog(this) {
        setContentText(getString(R.string.group_state_abnormal))
        setOnConfirm { onConfirm() }
    }
}
