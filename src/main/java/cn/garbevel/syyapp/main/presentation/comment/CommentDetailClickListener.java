/*
 * Routes a click to one of two CommentDetailFragment actions, chosen by the code passed at
 * construction: 0 clears the loading-comment flag and goes back, and 1 opens the add-comment
 * dialog for the shown post and tracks the click.
 */
package cn.garbevel.syyapp.main.presentation.comment;

import android.view.View;

import cn.garbevel.syyapp.main.common.PostUtilsKt;
import cn.garbevel.syyapp.main.common.PostVO;
import cn.garbevel.syyapp.main.presentation.statistics.Statistics;

public final class CommentDetailClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast inside each case, so a click with any other type fails with
     * ClassCastException.
     */
    public final Object fragment;
    public final int action;
    public CommentDetailClickListener(int action, Object fragment){
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action){
            case 0:{
                CommentDetailFragment f = (CommentDetailFragment) fragment;
                f.setLoadingComment(false);
                f.handleBackPress();
                return;
            }
            case 1: {
                CommentDetailFragment f = (CommentDetailFragment) fragment;
                // Checks run in order: a blocked live state shows the frozen tip, while a missing
                // post or one outside its group simply ignores the click.
                if (f.isLiveBlocked()) {
                    PostUtilsKt.showFrozenTip("");
                    return;
                };
                PostVO postVO = f.getPostVoFrom();
                if (postVO == null) {
                    return;
                };
                if (PostUtilsKt.isNotInGroup(postVO.getShareGroupInfo())) {
                    return;
                };

                f.showAddCommentDialog(postVO, true);
                // Marks the entry point as btm_comment_entry, the same value reported as the
                // tracked element below.
                f.setPendingText("btm_comment_entry");
                Statistics.Tracker.trackPostClick(
                        "postDetail",
                        "button",
                        "btm_comment_entry",
                        postVO.getGroupId(),
                        postVO.getId2(),
                        f.getActivityIdOrEmpty(),
                        f.getFromPage());
                return;
            }
            default:
                throw null;
        }
    }
}
