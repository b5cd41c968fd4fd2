/*
 * Recommends the shared post into the tapped group. It reaches the post id and fragment through
 * six outer links back to SharePostGroupListHandler.
 */
package cn.garbevel.syyapp.main.presentation.activity

internal class RecommendPostAction(
    val outer: GroupInfoDialogSetup
) : () -> Unit {
    override fun invoke() {
        outer.outer.outer.outer.outer.outer.fragment.feedViewModel.recommendPostSuper(
            postId = outer.outer.outer.outer.outer.outer.postId,
            subGid = outer.outer.outer.outer.outer.outer.fragment.currentTag?.groupId ?: "",
            supGid = outer.groupInfo.id,
            onFinish = RecommendPostLogger
        )
    }
}
