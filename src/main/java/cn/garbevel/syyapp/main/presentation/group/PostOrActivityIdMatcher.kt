/*
 * Predicate over any feed item that is true only for a PostVO or ActivityEventVO whose postId
 * equals the stored id; other item types never match.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO

class PostOrActivityIdMatcher(private val postId: String):(Any)-> Boolean {
    override fun invoke(item: Any): Boolean {
        return (item is PostVO && android.text.TextUtils.equals(item.postId, this.postId))||(item is ActivityEventVO && android.text.TextUtils.equals(item.postId, this.postId))
    }
}
