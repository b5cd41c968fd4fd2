/*
 * Appends each post whose state equals 1 to the caller's list, in input order. The list is never
 * cleared here, so calls accumulate.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO

class PublishedPostCollector(private val publishedPostList: MutableList<PostVO>) :
    Function1<List<PostVO>, Unit> {
    override fun invoke(posts: List<PostVO>) {
        for (post in posts) {
            if (post.state == 1) {
                publishedPostList.add(post)
            }
        }
    }
}
