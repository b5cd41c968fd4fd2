/*
 * Previews a new activity built from the material items held by the shared PublishViewModule, then
 * publishes it. The first two items become a single cover row and the rest become typed rows in a
 * RecyclerView. Tapping the right nav button clears the chosen times and opens a TimeRangePicker.
 * A valid range is stored and triggers submitActivity, which shows an upload progress dialog and
 * calls uploadMediaPost with the times and the group id. Results come back through PublishCallback
 * and the observed newActivityResponse.
 */
package cn.garbevel.syyapp.admin.presentation.publish

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.admin.R
import com.android.base.app.fragment.tools.SavedStateProperty
import com.app.base.data.models.GroupTag
import com.app.base.picker.OnTimeRangeSelectedListener
import com.app.base.picker.TimeRangePicker
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.UploadProgressDialog
import com.blankj.utilcode.util.ToastUtils
import com.welvilio.sdk.agent.engine.external.MethodInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewActivityPreviewFragment : Hilt_NewActivityPreviewFragment() {

    private val ideaDelegate = SavedStateProperty<GroupTag>("idea_key")
    /**
     * submitActivity dereferences this with !!, so a GroupTag must be stored under "idea_key"
     * before publish is tapped.
     */
    private var groupTag: GroupTag? by ideaDelegate

    // shared with the hosting activity
    private val publishActivityViewModel: PublishViewModule by viewModels({ requireActivity() })

    /**
     * Created empty on first access, when it is attached below; onViewPrepared then fills it.
     */
    private val adapter: PreviewAdapter by lazy {
        val items = mutableListOf<PreviewItem>()
        PreviewAdapter(requireActivity(), items)
    }

    private val disposables = io.reactivex.disposables.a()

    private var progressDialog: UploadProgressDialog? = null

    /**
     * -1 means no range has been chosen yet; both values are reset to -1 on every publish tap.
     */
    private var startTime: Long = -1
    private var endTime: Long = -1

    override fun getLayoutId(): Any? = R.layout.admin_fragment_publish_new

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        val picker = TimeRangePicker(
            requireActivity(),
            object : OnTimeRangeSelectedListener() {
                override fun onTimeRangeSelected(dialog: Dialog, startMillis: Long, endMillis: Long) {
                    // Called before the check, so rejected ranges are recorded too.
                    CommonUtils.recordTimes(longArrayOf(startMillis, endMillis))

                    j.a.a.b(">>>>startDT=$startMillis,endDT=$endMillis")
                    // Equal or reversed times are refused: a toast is shown, the dialog stays open
                    // and the stored times keep their previous values. For example, start 1000 and
                    // end 1000 is refused.
                    if (startMillis >= endMillis) {
                        ToastUtils.showShort("活动结束时间必须晚于开始时间")
                        return
                    }
                    // The fields must be set before submitActivity runs, because the upload reads
                    // them from here.
                    startTime = startMillis
                    endTime = endMillis
                    dialog.dismiss()
                    submitActivity()
                }
            },
            true
        )

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
            setTitle("活动详情")

            setRightClickListener { clicked ->
                MethodInfo.onClickEventEnter(clicked, NewActivityPreviewFragment::class.java)
                startTime = -1
                endTime = -1
                // Both times were just reset, so the picker always receives -1 for each.
                picker.show(startTime, endTime)
                MethodInfo.onClickEventEnd()
            }

            setRightText("发布")
            setRightIconVisible(false)

            setLeftText("编辑")
            setLeftIconVisible(true)
            setLeftClickListener { clicked ->
                MethodInfo.onClickEventEnter(clicked, NewActivityPreviewFragment::class.java)
                // Returns to the edit screen that pushed this preview.
                requireActivity().supportFragmentManager.popBackStack()
                MethodInfo.onClickEventEnd()
            }
        }


        requireView().findViewById<RecyclerView>(R.id.rvActivityItem).run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.rvActivityItem).adapter = adapter

        // The list must hold at least two items; with fewer, first() or [1] throws.
        val originCover = publishActivityViewModel.materialItems.first()
        val previewCover = publishActivityViewModel.materialItems[1]

        // The two covers are merged into one PreviewItem of type 6 that carries both contents.
        val items = mutableListOf(
            PreviewItem(
                6,
                originCover.content,
                previewCover.content
            )
        )

        // Despite its name, this is the total item count; the loop starts at index 2. For example,
        // 5 items give rows for indexes 2, 3 and 4, plus the cover row, for 4 rows in all.
        val remains = publishActivityViewModel.materialItems.size
        if (remains > 2) {
            for (i in 2 until remains) {
                val materialItem = publishActivityViewModel.materialItems[i]
                // Types 2 and 3 put the content in voiceContent, type 4 adds image width and
                // height, and every other type is shown as a plain remote image.
                if (materialItem.type == 2 || materialItem.type == 3) {
                    items.add(
                        PreviewItem(
                            materialItem.type,
                            voiceContent = materialItem.content
                        )
                    )
                } else if (materialItem.type == 4) {
                    items.add(
                        PreviewItem(
                            materialItem.type,
                            remoteImage = materialItem.content,
                            imageWidth = materialItem.width,
                            imageHeight = materialItem.height
                        )
                    )
                } else {
                    items.add(
                        PreviewItem(
                            materialItem.type,
                            remoteImage = materialItem.content
                        )
                    )
                }
            }
        }

        // Rows are appended to the adapter's existing list and not swapped in, then the whole list
        // is redrawn.
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()

        publishActivityViewModel.newActivityResponse.observe(this, NewActivityObserver(this))
    }

    /**
     * Always handles back itself by popping one entry.
     */
    override fun handleBackPress(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    private fun submitActivity() {
        // When the activity is finishing or destroyed, nothing is shown and no upload starts.
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            progressDialog = UploadProgressDialog(
                requireContext(),
                "活动发布中…",
                "请不要离开应用",
                CancelUploadListener(this)
            ).apply {
                // Touching outside the dialog cannot close it, so CancelUploadListener is the only
                // cancel path set up here.
                setCanceledOnTouchOutside(false)
            }
            progressDialog?.show()
            // Shows some progress right away, before any upload callback arrives.
            progressDialog?.updateProgress(5)

            publishActivityViewModel.uploadMediaPost(startTime, endTime, groupTag!!.groupId, PublishCallback(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
