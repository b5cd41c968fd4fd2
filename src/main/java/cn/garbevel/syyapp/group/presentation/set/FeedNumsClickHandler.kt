package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import kotlin.jvm.internal.Lambda

/** The feed-count row: offers the counts the server allows, once the group info has brought them. */
internal class FeedNumsClickHandler(val outer: GroupSetFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        outer.getMemberIds()?.let { FeedNumsListHandler(this).invoke(it) }
    }
}
