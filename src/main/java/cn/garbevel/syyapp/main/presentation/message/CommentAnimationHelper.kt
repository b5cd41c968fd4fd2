/*
 * Scrolls the comment list to a target comment, then fades that comment's background from a
 * highlight color back to the normal color. doAnimation first suspends for the scroll step. It
 * resumes at once when the two comments are equal or the old comment is missing or first in the
 * list. Otherwise it hands its continuation to a ScrollCompletionListener that is added after
 * smoothScrollToPosition. After resuming, it highlights either the fixed top CommentItemView, for
 * equal comments, or the visible row whose layout position matches the old comment's index. The
 * fade lasts three seconds and is cancelled, with the normal color restored, if the view leaves
 * the window.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.models.Comment
import com.android.base.adapter.recycler.CacheViewHolder
import kotlinx.android.synthetic.main.main_comment_detail_item_top.view.commentClContent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CommentAnimationHelper(private val host: CommentDetailFragment) {

    /**
     * Equality of the two comments picks the target: equal means the top item, different means the
     * list row at oldComment's index in comments.
     */
    suspend fun doAnimation(oldComment: Comment, newComment: Comment, comments: List<Comment>) {
        suspendCoroutine<Unit> { cont ->
            if (oldComment == newComment) {
                cont.resume(Unit)
            } else {
                val index = comments.indexOf(oldComment)
                k.a.a.a("scroll index = $index")
                // Index -1 (absent) and 0 (first row) both resume without scrolling. Only index 1
                // or more waits on the scroll listener.
                if (index == -1) {
                    cont.resume(Unit)
                } else if (index == 0) {
                    cont.resume(Unit)
                } else {
                    // The coroutine stays suspended until something resumes cont, so doAnimation
                    // does not continue to the highlight until then.
                    host.requireView().findViewById<RecyclerView>(R.id.commentRv)
                        .smoothScrollToPosition(index)
                    host.requireView().findViewById<RecyclerView>(R.id.commentRv)
                        .addOnScrollListener(
                            ScrollCompletionListener(
                                cont,
                                this,
                                oldComment,
                                newComment,
                                comments
                            )
                        )
                }
            }
        }
        // Runs only after the scroll step has resumed. Equal comments highlight the top item
        // rather than a list row.
        if (oldComment == newComment) {
            val commentItemViewTop =
                host.requireView().findViewById<CommentItemView>(R.id.commentItemViewTop)
            val cl = commentItemViewTop.commentClContent
            animateBackgroundColor(cl)
        } else {
            // An index of 0 still reaches the highlight loop, even though no scroll was made for
            // it.
            val index = comments.indexOf(oldComment)
            if (index == -1) {
                return
            }
            val recyclerView = host.requireView().findViewById<RecyclerView>(R.id.commentRv)
            k.a.a.a("highlight index = $index")
            // Only attached children are searched. Example: with rows 5 to 12 on screen and index
            // 7, the child whose layoutPosition is 7 is animated. If index is not on screen,
            // nothing is highlighted.
            for (i in 0 until recyclerView.childCount) {
                val bindingData = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? CacheViewHolder
                if (bindingData is CacheViewHolder) {
                    if (bindingData.layoutPosition == index) {
                        val cl = bindingData.findCachedView(R.id.commentClContent) as ConstraintLayout
                        animateBackgroundColor(cl)
                        break
                    }
                }
            }
        }
    }

    private fun animateBackgroundColor(view: View) {
        // mutate() gives this view its own drawable state, so changing the color does not affect
        // other views that share the background. Backgrounds that are not a GradientDrawable are
        // skipped.
        val gradientDrawable = view.background?.mutate() as? GradientDrawable
        gradientDrawable?.let { drawable ->
            view.background = drawable
            val normalColor = Color.parseColor("")
            val highLightColor = Color.parseColor("")
            // Animates the drawable's color property from highlight to normal. ArgbEvaluator
            // blends each color channel instead of interpolating the packed int.
            val animator = ObjectAnimator.ofInt(drawable, "color", highLightColor, normalColor)
            animator.setEvaluator(ArgbEvaluator())
            animator.duration = 3000L
            animator.start()

            // If the view is already detached, the fade is stopped at once and the normal color
            // set, so no highlight is left behind.
            if (!ViewCompat.isAttachedToWindow(view)) {
                animator.cancel()
                drawable.color = normalColor
            } else {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {

                    }

                    // Removes itself first so it runs once, then stops the fade and restores the
                    // normal color.
                    override fun onViewDetachedFromWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        animator.cancel()
                        drawable.color = normalColor
                    }
                })
            }
        }
    }
}
