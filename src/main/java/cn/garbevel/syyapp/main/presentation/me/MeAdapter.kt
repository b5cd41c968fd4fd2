/*
 * Holds the "me" list, whose first element is always a User header followed by content items such
 * as PostVO.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.content.Context

import cn.garbevel.syyapp.main.common.PostVO

import com.android.base.recycler.BaseListAdapter
import com.app.base.data.models.User

class MeAdapter(context: Context) : BaseListAdapter(context, listOf(User.NOT_LOGIN)) {
    private var user: User = User.NOT_LOGIN

    fun replaceUser(user: User) {
        this.user = user
        // Keeping the user in a field lets replaceAll restore the header slot after swapping the
        // body.
        replaceAt(0, user)
    }

    override fun replaceAll(elements: List<Any>) {
        val newItems = elements.toMutableList()
        // Re-inserts the header, so replaceAll([p1, p2]) leaves [user, p1, p2] and callers pass
        // only the body items.
        newItems.add(0, user)
        super.replaceAll(newItems)
    }

    fun expandOrFoldPost(postId: String) {
        list.asSequence().filterIsInstance<PostVO>().find { it.id == postId }?.let {
            // Only the first PostVO with a matching id is refreshed. An unknown id does nothing;
            // the rebind is expected to draw the new expanded or folded state.
            notifyElementChanged(it)
        }
    }
}
