/*
 * Handles a tap on a template material cover. It always opens the gallery over the adapter's full
 * list at the tapped position. Then, only for a post whose state is 1 and when the adapter has a
 * non-empty pageName, it sends a "click" analytics event describing the material, post, group and
 * optional activity.
 */
package cn.garbevel.syyapp.main.common

import timber.log.Timber
import android.view.View
import android.widget.ImageView

import cn.garbevel.syyapp.home.R
import cn.lanvabex.lib.collect.AnalyticsCollector

import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.api.MixMedia

import java.util.HashMap

internal class TemplateMaterialClickListener(
    private val adapter: TemplateMaterialAdapter,
    private val position: Int,
    private val holder: ContainerViewHolder,
    private val media: MixMedia,
) : View.OnClickListener {

    override fun onClick(v: View) {

        adapter.showGallery(position, holder.containerView.findViewById<ImageView>(R.id.ivVideoCoverRect), adapter.mList)
        adapter.post
            ?.takeIf { it.state == 1 }
            ?.takeIf { adapter.pageName.isNullOrEmpty().not() }
                ?.run {
                    val page = adapter.pageName!!
                    // vid is read from the post's resources at the same position as the adapter
                    // item, so both lists must be in the same order. This line runs outside the
                    // try below.
                    val vid = (adapter.post!!.resources.get(position) as MixMedia).id
                    val material_id = media.id
                    val gid = this.groupId
                    val post_id = this.postId
                    val activity_id = this.activityId ?: ""
                    try {
                        // Types 0 and 1 map to "video" and "image". Any other type is sent as an
                        // empty material_type.
                        val material_type: String = when (media.type) {
                            0 -> {
                                "video"
                            }
                            1 -> {
                                "image"
                            }
                            else -> {
                                ""
                            }
                        }
                        HashMap<String, String>().apply {
                            put("type", "post")
                            put("name", "template_material")
                            put("page", page)
                            put("vid", vid)
                            put("material_id", material_id)
                            put("material_type", material_type)
                            put("gid", gid)
                            put("post_id", post_id)

                            // A null activityId was turned into "" above, so activity_id is only
                            // sent when the post has one.
                            if (activity_id.isNotEmpty()) put("activity_id", activity_id)

                            AnalyticsCollector.onEvent("click", this)
                        }
                    } catch (e: Exception) {
                        Timber.d("tplMaterialPostClick $e")
                    }
                }
    }

}
