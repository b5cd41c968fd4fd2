/*
 * Click listener for one recommended-activity row: a tap passes that row's SimpleActivityData to
 * the adapter's onSelectedActivity lambda.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import android.view.View

import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.models.SimpleActivityData

internal class RecommendClickListener(
    private val data: SimpleActivityData,
    holder: ContainerViewHolder,
    private val adapter: RecommendActivityAdapter,
    position: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, and the item comes from the data captured at bind time.
     */
    override fun onClick(v: View?) {
        adapter.onSelectedActivity.invoke(data)
    }

}
