/*
 * Matches elements that are either a PostVO or an ActivityEventVO whose id2 equals postId;
 * TextUtils.equals also treats two nulls as equal.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO

internal class PostOrActivityIdPredicate(private val postId: String) : Function1<Any, Boolean> {
    override fun invoke(it: Any): Boolean {
        return it is PostVO && TextUtils.equals(it.id2, postId) || it is ActivityEventVO && TextUtils.equals(
            it.id2,
            postId
        )
    }
}
