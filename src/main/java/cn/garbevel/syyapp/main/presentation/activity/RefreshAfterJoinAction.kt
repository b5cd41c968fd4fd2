/*
 * Ignores the tag it receives and calls refreshActivity on the fragment reached through the chain
 * of outer references.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.models.Tag

internal class RefreshAfterJoinAction(val outer: JoinSuperGroupResultCallback) : Function1<Tag, Unit> {
    override fun invoke(tag: Tag) {
        ActivitiesDetailFragment.refreshActivity(outer.outer.outer.outer.fragment)
    }
}
