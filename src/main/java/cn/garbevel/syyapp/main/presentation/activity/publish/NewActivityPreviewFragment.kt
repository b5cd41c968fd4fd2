/*
 * Shows a read-only preview of the activity being edited. It reads the items held by the
 * activity-scoped ActivityViewModel and turns them into ItemPreviewItem rows for a vertical
 * RecyclerView. The first two items merge into one header row of type 6, and each later non-empty
 * item becomes one row shaped by its type. Both the system back press and the nav bar back button
 * pop the back stack.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.admin_fragment_publish_preview.*

@AndroidEntryPoint
class NewActivityPreviewFragment : Hilt_NewActivityPreviewFragment() {

    // Scoped to the hosting activity's store so the edited items are shared
    private val viewModel by viewModels<ActivityViewModel>(ownerProducer = { requireActivity() })

    // Created on first use with an empty list; onViewPrepared fills it after setting it on the
    // RecyclerView.
    private val adapter by lazy {
        ActivityPreviewAdapter(requireActivity(), mutableListOf())
    }

    // Returning true reports the press as consumed once this fragment has been popped off the
    // activity's back stack.
    override fun handleBackPress(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun provideLayout(): Any {
        return R.layout.admin_fragment_publish_preview
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        //标题
        appNavBar.apply {
            setRightVisible(false)
            setTitle("编辑")
            setOnBackClickListener {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        adjustAppNavBar(appNavBar)
        //数据
        rvActivityItem.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@NewActivityPreviewFragment.adapter
        }
        // Needs at least two items: first() throws on an empty list, and items[1] throws if there
        // is only one item.
        val avatar = viewModel.items.first()
        val homeBg = viewModel.items[1]
        // Header row: the first item's content becomes the text and the second item's content
        // becomes the path.
        val list = mutableListOf(
            ItemPreviewItem(
                type = 6,
                text = avatar.content,
                path = homeBg.content
            )
        )
        // Starts at 2 because indexes 0 and 1 went into the header; with exactly two items the
        // loop does not run and only the header shows.
        for (idx in 2 until viewModel.items.size) {
            val material = viewModel.items[idx]
            if (!material.isEmptyItem) {
                // Types 2 and 3 keep their value as text; every other type moves it into
                // path, and type 4 also carries width and height.
                if (material.type == 2 || material.type == 3) {
                    list.add(
                        ItemPreviewItem(
                            type = material.type,
                            text = material.content
                        )
                    )
                } else if (material.type == 4) {
                    list.add(
                        ItemPreviewItem(
                            type = material.type,
                            path = material.content,
                            width = material.width,
                            height = material.height
                        )
                    )
                } else {
                    list.add(
                        ItemPreviewItem(
                            type = material.type,
                            path = material.content
                        )
                    )
                }
            }
        }
        adapter.items.addAll(list)
        // Every row is new here, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

}
