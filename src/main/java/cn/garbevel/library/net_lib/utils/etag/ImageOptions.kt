package cn.garbevel.library.net_lib.utils.etag

import android.content.Context
import com.android.base.imageloader.DisplayConfig
import com.app.base.R

/*
 * How the app's images show (the callers' many names for the two kinds): a picture or cover is
 * cropped to its view, an avatar also to a circle; both show a grey placeholder while they load
 * and when they fail.
 */

/** A picture or cover; [scaleType] is one of DisplayConfig's SCALE_ values. */
fun imageDisplayConfig(context: Context?, scaleType: Int = DisplayConfig.SCALE_CENTER_CROP): DisplayConfig =
    DisplayConfig.create()
        .setScaleType(scaleType)
        .setLoadingPlaceholder(R.drawable.common_img_default)
        .setErrorPlaceholder(R.drawable.common_img_default)

/** A user's or group's avatar. */
fun avatarDisplayConfig(context: Context? = null): DisplayConfig = imageDisplayConfig(context).circle()

fun coverDisplayConfig(context: Context?): DisplayConfig = imageDisplayConfig(context)

fun getPlaceholderRes(context: Context?): DisplayConfig = imageDisplayConfig(context)

fun avatarLoadConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)

fun avatarLoadOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)

fun Context?.avatarOptions(): DisplayConfig = avatarDisplayConfig(this)

fun Context?.avatarImageOptions(): DisplayConfig = avatarDisplayConfig(this)

fun Context?.coverOptions(): DisplayConfig = imageDisplayConfig(this)

fun Context?.coverImageOptions(): DisplayConfig = imageDisplayConfig(this)
