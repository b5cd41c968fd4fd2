package cn.garbevel.library.net_lib.utils.etag

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.bean.NetworkState
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.GlideRequests
import com.android.base.utils.BaseUtils
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.android.sdk.mediaselector.custom.MediaSelector
import com.android.base.utils.android.views.Sizes
import com.app.base.widget.dialog.ConfirmDialog
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.ListDialogBuilder
import com.app.base.widget.dialog.MessageDialog
import cn.garbevel.syyapp.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.reflect.KClass

/**
 * The project's shared helpers: sizes, checks, null helpers, resources, fragments and ids.
 */
object DimenUtils {

    /** See the top-level buildJsCallback. */
    @JvmStatic
    fun buildJsCallback(handlerName: String, callbackId: String, json: String): String =
        cn.garbevel.library.net_lib.utils.etag.buildJsCallback(handlerName, callbackId, json)

    /** The platform this app reports (to the audit check). */
    @JvmStatic
    fun platform(context: Context): String = "android"

    @JvmStatic
    fun getPlatform(context: Context): String = platform(context)

    /** An id read from a link: trimmed, and empty when the link had none ("null"). */
    @JvmStatic
    fun normalizeId(id: String?): String = id?.trim()?.takeUnless { it == "null" } ?: ""

    /** A log line into the app's log files (com.app.base.debug's xlog front). */
    @JvmStatic
    fun log(priority: Int, tag: String?, message: String, t: Throwable?) = com.app.base.debug.log(priority, tag, message, t)

    /** Logs the time range a picker holds (start and end, as dates). */
    @JvmStatic
    fun logTimeRange(startTime: Long, endTime: Long) {
        timber.log.Timber.d("time range %s - %s", Date(startTime), Date(endTime))
    }

    /** See the top-level [handleListResult]. */
    @JvmStatic
    fun <T> processListResult(fragment: com.android.base.app.fragment.BaseListFragment<*>, list: List<T>?, hasMore: () -> Boolean) =
        handleListResult(fragment, list, hasMore)

    @JvmStatic
    fun initRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) = recyclerView.initRecyclerView()

    @JvmStatic
    fun setupRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) = recyclerView.initRecyclerView()

    /**
     * Stand-in: the debug page that fifteen taps on the login page open belongs to the full program and is not in
     * these sources, so nothing opens.
     */
    @JvmStatic
    fun openDebugPage(context: Context) = Unit

    @JvmStatic
    fun createMediaSelector(fragment: Fragment, listener: MediaTakeListener): MediaSelector = newMediaSelector(fragment, listener)

    /** Runs [block] once storage may be read and written (asking for it first when needed). */
    @JvmStatic
    fun requestSDPermission(context: Context, block: () -> Unit) {
        val activity = ActivityUtils.getActivityByContext(context) as? FragmentActivity ?: return
        cn.garbevel.common.permission.PermissionRequester.request(activity, arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )) { granted: Boolean -> if (granted) block() }
    }

    @JvmStatic
    fun showNoNetworkTips() = showNetworkUnavailable()

    /** The dialog that tells a permission was refused (and how to grant it), as [clickAction] sets it up. */
    @JvmStatic
    fun showPermissionDeniedDialog(context: Context, clickAction: MessageDialog.() -> Unit): Dialog = showMessageDialog(context, clickAction)

    /** Runs [action] on [value] when it is not null ([WithData] of its result), else gives [EmptyResult]. */
    inline fun <T, R> loadArticle(value: T?, action: T.() -> R): com.android.base.utils.common.BlockResult<R> =
        com.android.base.utils.common.Lang.ifNonNull(value, action)

    inline fun <T> runPostFeed(value: T?, action: T.() -> Unit) = runWith(value, action)

    /** Runs [action] when [value] is null (e.g. a page started fresh, with no saved state). */
    inline fun <T> ifNull(value: T?, action: () -> Unit) {
        if (value == null) action()
    }

    /** Gives [imageView] the media's shape, its longer side 200dp (a square when the size is unknown). */
    @JvmStatic
    fun adjustSizeByMedia(imageView: View, width: Int, height: Int) {
        val longSide = dpToPxInt(200)
        val params = imageView.layoutParams ?: return
        if (width <= 0 || height <= 0) {
            params.width = longSide
            params.height = longSide
        } else if (width >= height) {
            params.width = longSide
            params.height = longSide * height / width
        } else {
            params.height = longSide
            params.width = longSide * width / height
        }
        imageView.layoutParams = params
    }

    /** The page's media selector (see com.android.sdk.mediaselector.custom.newMediaSelector). */
    @JvmStatic
    fun newMediaSelector(fragment: Fragment, listener: MediaTakeListener): MediaSelector =
        com.android.sdk.mediaselector.custom.newMediaSelector(fragment, listener)

    /** Runs [block] on [value] when it is not null. */
    inline fun <T> runWith(value: T?, block: T.() -> Unit) {
        if (value != null) value.block()
    }

    /** Runs [block] on the page's group tag once it is known. */
    inline fun <T> withTag(tag: T?, block: T.() -> Unit) = runWith(tag, block)

    inline fun <T> runWithGroupTag(tag: T?, block: T.() -> Unit) = runWith(tag, block)

    /** The list sheet of com.app.base: the block gives its rows and what a tap on one runs. */
    @JvmStatic
    fun showBottomSheet(context: Context, block: ListDialogBuilder.() -> Unit): Dialog =
        DialogManager.showBottomSheetListDialog(context, block)

    @JvmStatic
    fun showBottomSheetDialog(context: Context, block: ListDialogBuilder.() -> Unit): Dialog = showBottomSheet(context, block)

    /** As [showBottomSheet]; a sheet that is not [cancelable] stays until a row is tapped. */
    @JvmStatic
    @JvmOverloads
    fun showListDialog(context: Context, cancelable: Boolean = true, block: ListDialogBuilder.() -> Unit): Dialog =
        DialogManager.showBottomSheetListDialog(context) {
            this.cancelable = cancelable
            block()
        }

    /** How a picture or cover shows (see ImageOptions.kt); the other names are the callers'. */
    @JvmStatic
    @JvmOverloads
    fun imageOptions(context: Context?, scaleType: Int = DisplayConfig.SCALE_CENTER_CROP): DisplayConfig =
        imageDisplayConfig(context, scaleType)

    @JvmStatic
    fun defaultImageOptions(context: Context?): DisplayConfig = imageDisplayConfig(context)

    @JvmStatic
    fun defaultDisplayConfig(context: Context?): DisplayConfig = imageDisplayConfig(context)

    @JvmStatic
    fun requestOptions(context: Context?): DisplayConfig = imageDisplayConfig(context)

    @JvmStatic
    fun loadOptions(context: Context?): DisplayConfig = imageDisplayConfig(context)

    @JvmStatic
    fun coverImageOptions(context: Context?): DisplayConfig = imageDisplayConfig(context)

    /** How an avatar shows; the other names are the callers'. */
    @JvmStatic
    @JvmOverloads
    fun avatarDisplayConfig(context: Context? = null): DisplayConfig =
        cn.garbevel.library.net_lib.utils.etag.avatarDisplayConfig(context)

    @JvmStatic
    fun avatarOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)

    @JvmStatic
    fun avatarLoadOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)

    @JvmStatic
    fun avatarImageOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)

    @JvmStatic
    fun avatarSize(context: Context?): DisplayConfig = avatarDisplayConfig(context)

    @JvmStatic
    fun circleOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)

    // ---- sizes: dp to px of the app's display ----

    @JvmStatic
    fun dpToPx(dp: Int): Int = Sizes.dip(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = Sizes.dip(dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = Sizes.dip(context, dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = Sizes.dip(dp)

    @JvmStatic
    fun dp(dp: Int): Int = Sizes.dip(dp)

    @JvmStatic
    fun dip(dp: Int): Int = Sizes.dip(dp)

    @JvmStatic
    fun dip(context: Context, dp: Int): Int = Sizes.dip(context, dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = Sizes.dip(dp)

    @JvmStatic
    fun dimenPx(dp: Int): Int = Sizes.dip(dp)

    @JvmStatic
    fun scaleSize(dp: Int): Int = Sizes.dip(dp)

    @JvmStatic
    fun dpToPxF(dp: Float): Float = Sizes.dip(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = Sizes.dip(dp)

    @JvmStatic
    fun dp2pxFloat(dp: Float): Float = Sizes.dip(dp)

    @JvmStatic
    fun dpF(dp: Float): Float = Sizes.dip(dp)

    /** The height the view has, or measures to when it has not been laid out. */
    @JvmStatic
    fun getViewHeight(view: View): Int {
        if (view.height > 0) return view.height
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    // ---- checks ----

    /** Throws IllegalStateException with the formatted message when expression is false. */
    @JvmStatic
    fun checkState(expression: Boolean, message: String?, vararg args: Any?) {
        if (!expression) throw IllegalStateException(format(message, args))
    }

    @JvmStatic
    fun checkCondition(expression: Boolean, message: String?, vararg args: Any?) = checkState(expression, message, *args)

    /** The value; throws NullPointerException with the message when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String?): T = value ?: throw NullPointerException(message)

    /** Throws IllegalStateException when a component builder was not given its type's value. */
    @JvmStatic
    fun <T> checkBuilderRequirement(value: T?, type: Class<T>) {
        if (value == null) throw IllegalStateException(type.canonicalName + " must be set")
    }

    @JvmStatic
    fun check(expression: Boolean, message: String?, vararg args: Any?) = checkState(expression, message, *args)

    /** Throws IllegalArgumentException with the formatted message when expression is false. */
    @JvmStatic
    fun checkArgument(expression: Boolean, message: String?, vararg args: Any?) {
        if (!expression) throw IllegalArgumentException(format(message, args))
    }

    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null || args.isEmpty()) message.toString() else String.format(message, *args)

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text == null || text.trim().isEmpty()

    @JvmStatic
    fun isAtLeastSdk(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    @JvmStatic
    fun isSdkAvailable(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    /** An id the server can't know: empty, blank or "0". */
    @JvmStatic
    fun isInvalidId(id: String?): Boolean = id.isNullOrBlank() || id == "0"

    @JvmStatic
    fun fileExists(file: File?): Boolean = file != null && file.exists()

    /** Whether the network is a slow mobile one (2g or 3g). */
    @JvmStatic
    fun isWeakNetwork(): Boolean = NetworkUtil.getNetworkType().let {
        it == NetworkState.NetworkStatusMobile2G || it == NetworkState.NetworkStatusMobile3G
    }

    // ---- null helpers: the block runs only with a value, and its result comes back ----

    @JvmStatic
    inline fun <T, R> ifNotNull(value: T?, action: T.(T) -> R): R? = if (value != null) value.action(value) else null

    @JvmStatic
    inline fun <T, R> ifNonNull(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

    @JvmStatic
    inline fun <T, R> runIfNotNull(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

    @JvmStatic
    inline fun <T, R> letLet(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

    @JvmStatic
    inline fun <T, R> ifPresent(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

    @JvmStatic
    inline fun <T, R> withValue(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

    @JvmStatic
    fun <T> toMutableList(list: List<T>?): MutableList<T> = list.orEmpty().toMutableList()

    @JvmStatic
    inline fun <T> applyIfNotNull(value: T?, block: T.() -> Unit): T? = value?.apply(block)

    // ---- context and resources ----

    @JvmStatic
    fun getContext(): Context = BaseUtils.getAppContext()

    @JvmStatic
    fun appContext(): Context = BaseUtils.getAppContext()

    /** The activity on top, or null when none is shown. */
    @JvmStatic
    fun currentContext(): Context? = ActivityUtils.getTopActivity()

    /** The device's id for push and the server (the one the push device upload sends). */
    @JvmStatic
    fun getUmengDeviceId(context: Context): String = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId()

    /** The app's distribution channel. */
    @JvmStatic
    fun getEtag(context: Context): String = cn.garbevel.library.net.NetLibary.getChannel() ?: ""

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getColor(holder: RecyclerView.ViewHolder, colorRes: Int): Int = getColor(holder.itemView.context, colorRes)

    @JvmStatic
    fun getColor(fragment: Fragment, colorRes: Int): Int = getColor(fragment.requireContext(), colorRes)

    @JvmStatic
    fun getColorCompat(context: Context, colorRes: Int): Int = getColor(context, colorRes)

    @JvmStatic
    fun resolveColor(holder: RecyclerView.ViewHolder, colorRes: Int): Int = getColor(holder.itemView.context, colorRes)

    @JvmStatic
    fun getString(stringRes: Int): String = getContext().getString(stringRes)

    @JvmStatic
    fun getStringWithArgs(stringRes: Int, vararg args: Any?): String = getContext().getString(stringRes, *args)

    /** The Glide request manager of the context (its activity's, when it has one). */
    @JvmStatic
    fun glideWith(context: Context): GlideRequests = GlideRequests.with(context)

    // ---- views ----

    /** Rounds all corners of the image by radius px. */
    @JvmStatic
    fun setCornerRadius(view: ShapeableImageView, radius: Float) {
        view.shapeAppearanceModel = view.shapeAppearanceModel.withCornerSize(radius)
    }

    @JvmStatic
    fun setAllCorners(view: ShapeableImageView, radius: Float) = setCornerRadius(view, radius)

    @JvmStatic
    fun setLeftCorners(view: ShapeableImageView, radius: Float) {
        view.shapeAppearanceModel = view.shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(radius).setBottomLeftCornerSize(radius)
            .setTopRightCornerSize(0f).setBottomRightCornerSize(0f).build()
    }

    @JvmStatic
    fun setRightCorners(view: ShapeableImageView, radius: Float) {
        view.shapeAppearanceModel = view.shapeAppearanceModel.toBuilder()
            .setTopRightCornerSize(radius).setBottomRightCornerSize(radius)
            .setTopLeftCornerSize(0f).setBottomLeftCornerSize(0f).build()
    }

    // ---- fragments ----

    /**
     * Leaves the fragment: pops it when its manager has a back stack, else finishes the activity.
     * defaults is the mask of defaulted arguments that decompiled callers pass (bit 0: immediate).
     */
    @JvmStatic
    @JvmOverloads
    fun exitFragment(fragment: Fragment, immediate: Boolean = false, defaults: Int = 0) {
        val popNow = if (defaults and 1 != 0) false else immediate
        val manager = if (fragment.isAdded) fragment.parentFragmentManager else null
        if (manager != null && manager.backStackEntryCount > 0) {
            if (popNow) manager.popBackStackImmediate() else manager.popBackStack()
        } else {
            fragment.activity?.supportFinishAfterTransition()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun exitPage(fragment: Fragment, immediate: Boolean = false, defaults: Int = 0) = exitFragment(fragment, immediate, defaults)

    @JvmStatic
    @JvmOverloads
    fun navigateBack(fragment: Fragment, immediate: Boolean = false, defaults: Int = 0) = exitFragment(fragment, immediate, defaults)

    @JvmStatic
    @JvmOverloads
    fun refresh(fragment: Fragment, immediate: Boolean = false, defaults: Int = 0) = exitFragment(fragment, immediate, defaults)

    @JvmStatic
    @JvmOverloads
    fun finishFragment(fragment: Fragment, immediate: Boolean = false, defaults: Int = 0) = exitFragment(fragment, immediate, defaults)

    /** The activity's back: pops its top fragment, or finishes it when there is none to pop. */
    @JvmStatic
    fun fragmentBack(activity: FragmentActivity, immediate: Boolean) {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            if (immediate) manager.popBackStackImmediate() else manager.popBackStack()
        } else {
            activity.supportFinishAfterTransition()
        }
    }

    @JvmStatic
    fun clearBackStack(manager: FragmentManager, immediate: Boolean) {
        if (manager.backStackEntryCount == 0) return
        val first = manager.getBackStackEntryAt(0).id
        if (immediate) {
            manager.popBackStackImmediate(first, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            manager.popBackStack(first, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** The last added fragment of the activity that is visible, or null. */
    @JvmStatic
    fun getTopFragment(activity: Activity?): Fragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible }

    @JvmStatic
    fun getCurrentFragment(activity: Activity?): Fragment? = getTopFragment(activity)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> findFragment(manager: FragmentManager, type: KClass<T>): T? =
        manager.fragments.firstOrNull { type.java.isInstance(it) } as T?

    /** The fragment's view lifecycle while it has a view, else the fragment's own. */
    @JvmStatic
    fun lifecycleOwnerOf(fragment: Fragment): LifecycleOwner =
        if (fragment.view != null) fragment.viewLifecycleOwner else fragment

    /** The name a page is reported and tagged under: its class's simple name. */
    @JvmStatic
    fun pageNameOf(page: Any): String = page.javaClass.simpleName

    @JvmStatic
    fun pageName(page: Any): String = pageNameOf(page)

    /** A tag unique to the requesting object, to pair its requests with their answers. */
    @JvmStatic
    fun requestTag(owner: Any): String = owner.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(owner))

    // ---- ids and text ----

    /** A new id for something made on this device, before the server knows it. */
    @JvmStatic
    fun createLocalId(): String = UUID.randomUUID().toString().replace("-", "")

    @JvmStatic
    fun createId(): String = createLocalId()

    @JvmStatic
    fun generateLocalId(): String = createLocalId()

    @JvmStatic
    fun generateId(): String = createLocalId()

    /** URL-encodes the value as UTF-8 ("" for null). */
    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

    @JvmStatic
    fun encodeValue(value: String?): String = encode(value)

    /** The last path segment of the URL, without its query. */
    @JvmStatic
    fun fileNameOf(url: String): String = url.substringBefore('?').substringAfterLast('/')

    /** A file name made from the URL: the MD5 of it in hex, the same for the same URL. */
    @JvmStatic
    fun toFileName(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Whether the text has no Chinese character. */
    @JvmStatic
    fun isNonChinese(text: String?): Boolean = text.orEmpty().none { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }

    /** The text of the field, "" when it has none. */
    @JvmStatic
    fun getInputText(editText: EditText): String = editText.text?.toString().orEmpty()

    /** The time, in ms since 1970, as local "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun formatTime(timeMillis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))

    @JvmStatic
    fun getYear(timeMillis: Long): Int = calendarOf(timeMillis).get(Calendar.YEAR)

    /** 1 to 12. */
    @JvmStatic
    fun getMonth(timeMillis: Long): Int = calendarOf(timeMillis).get(Calendar.MONTH) + 1

    @JvmStatic
    fun getDay(timeMillis: Long): Int = calendarOf(timeMillis).get(Calendar.DAY_OF_MONTH)

    private fun calendarOf(timeMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }

    // ---- coroutines ----

    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    suspend fun delay(timeMillis: Int) = kotlinx.coroutines.delay(timeMillis.toLong())

    @JvmStatic
    fun ensureActive(scope: CoroutineScope) = scope.ensureActive()

    @JvmStatic
    fun cancelJob(job: Job?) {
        job?.cancel()
    }

    // ---- dialogs: the block fills a MessageDialog, shown as com.app.base's ConfirmDialog ----

    /** The message dialog the block describes, not shown yet. */
    @JvmStatic
    fun createMessageDialog(context: Context, clickAction: MessageDialog.() -> Unit): Dialog =
        ConfirmDialog(MessageDialog(context).apply(clickAction))

    /** Shows the message dialog the block describes; isMatch widens it to the screen's width. */
    @JvmStatic
    fun showMessageDialog(context: Context, isMatch: Boolean, clickAction: MessageDialog.() -> Unit): Dialog {
        val dialog = ConfirmDialog(MessageDialog(context).apply(clickAction))
        if (isMatch) dialog.setWidthPercent(1f)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showMessageDialog(context: Context, clickAction: MessageDialog.() -> Unit): Dialog = showMessageDialog(context, false, clickAction)

    @JvmStatic
    fun showMessageDialog(fragment: Fragment, clickAction: MessageDialog.() -> Unit): Dialog =
        showMessageDialog(fragment.requireContext(), false, clickAction)

    @JvmStatic
    fun showConfirmDialog(context: Context, clickAction: MessageDialog.() -> Unit): Dialog = showMessageDialog(context, false, clickAction)

    @JvmStatic
    fun showConfirmDialog(fragment: Fragment, clickAction: MessageDialog.() -> Unit): Dialog = showMessageDialog(fragment, clickAction)

    @JvmStatic
    fun showDialog(context: Context, clickAction: MessageDialog.() -> Unit): Dialog = showMessageDialog(context, false, clickAction)

    @JvmStatic
    fun showDialog(fragment: Fragment, clickAction: MessageDialog.() -> Unit): Dialog = showMessageDialog(fragment, clickAction)

    // ---- toasts ----

    @JvmStatic
    fun showToast(textRes: Int) = ToastUtils.showShort(textRes)

    @JvmStatic
    fun toast(textRes: Int) = ToastUtils.showShort(textRes)

    @JvmStatic
    fun showNetworkUnavailable() = ToastUtils.showShort(R.string.base_error_network_unavailable)
}
