package com.app.base.data

import com.android.base.app.mvvm.RxViewModel
import com.app.base.AppContext
import com.app.base.R
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide data that is no user setting: the server addresses, the review (audit) flag, the
 * friends' remark names and the view model that must hear of a logout.
 *
 * The addresses are settings: a Java system property of the same name as the string resource
 * (app_base_web_url, app_base_im_api_url, app_base_im_ws_url) wins over the resource, so a run or a
 * test points the app at a server on this machine.
 */
class DataContext private constructor() {

    companion object {
        private val INSTANCE = DataContext()

        @JvmStatic
        fun getInstance(): DataContext = INSTANCE

        /** The H5 pages' base, ending in a slash. */
        @JvmStatic
        fun baseWebUrl(): String = setting("app_base_web_url", R.string.app_base_web_url)

        /** The IM server's REST base. */
        @JvmStatic
        fun baseImApiUrl(): String = setting("app_base_im_api_url", R.string.app_base_im_api_url)

        /** The IM server's websocket address. */
        @JvmStatic
        fun baseImWXApiUrl(): String = setting("app_base_im_ws_url", R.string.app_base_im_ws_url)

        private fun setting(name: String, resId: Int): String =
            System.getProperty(name) ?: AppContext.getContext().getString(resId)
    }

    /** Whether the app shows itself in store-review form; each login clears it. */
    private var audit = false

    fun isAudit(): Boolean = audit

    val isAudit: Boolean
        @JvmName("isAuditFlag") get() = audit

    fun setIsAudit(audit: Boolean) {
        this.audit = audit
    }

    /** The account that the review login ("test"/"test") signs in as. */
    val certificationModelUserMid: Int
        get() = System.getProperty("app_base_certification_user_mid")?.toIntOrNull()
            ?: AppContext.getContext().resources.getInteger(R.integer.app_base_certification_user_mid)

    /** Ids the server knows the built-in group covers by, in the order the covers are shown. */
    val creatingGroupIdList: List<String> = (1..7).map { "group_cover_$it" }

    val userId: String
        get() = AppContext.appDataSource().user().id

    /** Friend's user id to the remark the user gave them, filled by the IM SDK at login. */
    private val remarks = ConcurrentHashMap<String, String>()

    fun initRemarkKV(remark: Map<String, String>?) {
        remarks.clear()
        remark?.forEach { (id, name) -> updateRemarkKV(id, name) }
    }

    /** An empty remark removes the entry, so the friend's own name shows again. */
    fun updateRemarkKV(userId: String, remark: String?) {
        if (remark.isNullOrEmpty()) remarks.remove(userId) else remarks[userId] = remark
    }

    fun removeRemark(userId: String) {
        remarks.remove(userId)
    }

    /** The remark for the user, or the given name when there is none. */
    fun getRemarkName(userId: String?, name: String?): String =
        remarks[userId ?: ""]?.takeIf { it.isNotEmpty() } ?: (name ?: "")

    /** Forgets what belongs to the user who logs out. */
    fun resetKV() {
        remarks.clear()
        audit = false
    }

    private var viewModel: RxViewModel? = null

    var appLifeCycleViewModel: RxViewModel?
        @JvmName("appLifeCycleViewModel") get() = viewModel
        @JvmName("appLifeCycleViewModel") set(value) {
            viewModel = value
        }

    fun setAppLifeCycleViewModel(viewModel: RxViewModel?) {
        this.viewModel = viewModel
    }

    fun getViewModel(): RxViewModel? = viewModel
}
