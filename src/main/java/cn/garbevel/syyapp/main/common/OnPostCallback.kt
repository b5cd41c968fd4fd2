package cn.garbevel.syyapp.main.common

/** The notice actions of a post's menu: add the post to the group's notices, or take it out. */
interface OnPostCallback {
    fun onItemMore(item: PostVO)

    fun onItemAction(item: PostVO)
}
