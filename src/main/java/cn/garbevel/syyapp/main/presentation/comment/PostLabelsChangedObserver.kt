/*
 * Applies updated labels to the shown post, but only when the update's post id matches the post's
 * id2; other updates, or a missing post, are ignored. The labels are cleared, then rebuilt as new
 * LabelBean copies with the third field set to false, and adapter item 0 is redrawn.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.utils.common.ifNotEmpty
import com.app.base.data.api.LabelBean
import com.app.base.data.api.UpdatedLabels

class PostLabelsChangedObserver<T>(private val fragment: CommentDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val labels = value as UpdatedLabels
        fragment.postVoFrom?.let { post: PostVO ->
            if (labels.postId == post.id2) {
                // The labels are cleared first, so the post never keeps its old labels, even when
                // the update has no items.
                post.labels = emptyList()
                labels.items.ifNotEmpty {
                    val arrayList = ArrayList<LabelBean>()
                    val it = labels.items.iterator()
                    while (it.hasNext()) {
                        val labelBean = it.next()
                        arrayList.add(
                            LabelBean(
                                labelBean.ID,
                                labelBean.name,
                                false,
                                labelBean.role,
                                labelBean.boardID
                            )
                        )
                    }
                    post.labels = arrayList
                }
                fragment.commentAdapter
                    .notifyItemChanged(0)
            }
        }
    }
}
