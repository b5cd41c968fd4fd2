package cn.garbevel.syyapp.publish.common

/**
 * An app-wide message, posted on AppEventCenter under its [what] key (one of [AppMessageWhat]).
 */
data class AppMessageEvent(
    val what: String,
    val obj: Any? = null
)

object AppMessageWhat {
    /** The user deleted one of their own posts; obj is the post id. */
    const val SYY_DEL_SELF_POST = "syy_del_self_post"

    /** A published article was deleted; obj is the article. */
    const val SYY_REFRESH_DELETED_ARTICLE = "syy_refresh_deleted_article"
}
