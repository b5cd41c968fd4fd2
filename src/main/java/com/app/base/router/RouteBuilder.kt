package com.app.base.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.app.base.AppContext
import java.io.Serializable
import java.util.ArrayList

/**
 * One navigation: the path, the extras and the options. navigation() starts the activity that
 * answers the path, or returns a new instance of the fragment that answers it.
 */
open class RouteBuilder(private val router: AppRouter, val path: String) : IPostcard {

    val extras = Bundle()
    private var flags = 0
    private var options: ActivityOptionsCompat? = null
    private var enterAnim = -1
    private var exitAnim = -1

    override fun withString(key: String, value: String?) = apply { extras.putString(key, value) }

    fun withParam(key: String, value: String?) = withString(key, value)

    override fun withInt(key: String, value: Int) = apply { extras.putInt(key, value) }

    fun withLong(key: String, value: Long) = apply { extras.putLong(key, value) }

    override fun withBoolean(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }

    fun withParcelable(key: String, value: Parcelable?) = apply { extras.putParcelable(key, value) }

    fun withParcelableArrayList(key: String, value: ArrayList<out Parcelable>?) =
        apply { extras.putParcelableArrayList(key, value) }

    fun withSerializable(key: String, value: Serializable?) = apply { extras.putSerializable(key, value) }

    fun withExtra(key: String, value: Parcelable?) = withParcelable(key, value)

    fun withFlags(flags: Int) = apply { this.flags = flags }

    fun withOptionsCompat(options: ActivityOptionsCompat?) = apply { this.options = options }

    /** The activity animations, applied when navigation starts from an activity. */
    fun withTransition(enterAnim: Int, exitAnim: Int) = apply { this.enterAnim = enterAnim; this.exitAnim = exitAnim }

    fun navigate() {
        navigation()
    }

    override fun navigation(): Any? = navigation(null)

    /**
     * Starts the activity from the given context (the application when null, in a new task), or
     * returns the fragment. Null when nothing answers the path.
     */
    fun navigation(context: Context?): Any? = navigation(context, -1)

    fun navigation(context: Context?, requestCode: Int): Any? {
        val target = router.resolve(path) ?: return null
        if (Fragment::class.java.isAssignableFrom(target)) {
            return (target.newInstance() as Fragment).also { it.arguments = Bundle(extras) }
        }
        val from = context ?: AppContext.getContext()
        val intent = Intent(from, target).putExtras(extras)
        if (flags != 0) intent.flags = flags
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = options?.toBundle()
        if (from is Activity && requestCode >= 0) {
            from.startActivityForResult(intent, requestCode, bundle)
        } else {
            from.startActivity(intent, bundle)
        }
        if (from is Activity && (enterAnim != -1 || exitAnim != -1)) from.overridePendingTransition(enterAnim, exitAnim)
        return null
    }
}
