/*
 * Callback contract for a post being clicked, long-clicked or changed.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO

interface PostActionCallback {
    fun onPostClicked(postVO: PostVO)

    fun onPostLongClicked(postVO: PostVO)

    fun onPostChanged(postVO: PostVO)
}
