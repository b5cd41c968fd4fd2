/*
 * Callback that receives the post view object when a post is clicked.
 */
package cn.garbevel.syyapp.main.common

interface PostClickListener {
    fun onPostClick(post:PostVO)
}
