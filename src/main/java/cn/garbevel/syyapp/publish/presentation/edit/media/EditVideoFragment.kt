/*
 * Shows a video template's slots in a horizontal list with a large cover for the current slot, and
 * lets the user cut or replace a slot's video. The activity-scoped PublishDataViewModel emits
 * photoListState and videoCut, and the onCreate observers copy these into templateItems and the
 * adapter. The adapter calls back into showEditMenu and updateBottomCover. Menu actions set
 * currentIndex before starting the editor route or the media selector. Results that arrive later
 * are written back at that index, so currentIndex is the state that ties an action to its result.
 */
package cn.garbevel.syyapp.publish.presentation.edit.media

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.log.Logger
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.edit.saveIfSavePostWhenExit
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import cn.garbevel.syyapp.publish.presentation.video.MultiVideoPublishFragment
import androidx.core.os.bundleOf
import com.android.base.app.fragment.tools.FragmentSwitcher

import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.common.ifNonEmpty
import com.android.sdk.mediaselector.common.ResultListener
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.TemplateItems
import com.bilibili.boxing.model.entity.TextPlaceHolder
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import ui.widget.recycler.decoration.SpaceItemDecoration as RecycleViewDivider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.publish_fragment_edit_video.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditVideoFragment : Hilt_EditVideoFragment(), VideoHolderAdapter.Listener {

    @Inject
    lateinit var publishNavigator: PublishNavigator

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it this way
     * gets the same instance and the same template data.
     */
    private val publishViewModel: PublishDataViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Lazy, so it is first built in onViewPrepared; this fragment is passed as listener here and
     * set again there.
     */
    private val videoHolderAdapter by lazy { VideoHolderAdapter(this) }

    /**
     * Working copy of the template slots: replaced as a whole on the first load, then refreshed
     * one slot at a time.
     */
    private var templateItems = mutableListOf<TemplateItems>()

    /**
     * Slot that a pending cut or replace applies to; set by the menu actions and read by the
     * result callbacks.
     */
    private var currentIndex = 0

    /**
     * Built as a field initializer, so the selector exists from fragment construction on, before
     * any view.
     */
    private val mediaSelector =
        Preconditions.newMediaSelector(this, object : ResultListener {
            override fun onTakeFail() {
                ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
            }

            override fun onTakeSuccess(result: List<Uri?>, medias: List<BaseMedia?>) {
                Logger.info("-------------onTakeSuccess-------------")
                Logger.debug(">>>>onTakeSuccess.result.size=" + result.size + ",medias.size=" + medias.size)
                // Null medias are dropped but result keeps its nulls, so the two lists must be the
                // same size for each media to pair with its uri by position; one uri with one
                // non-null media sets media.uri = result[0], while one null media gives sizes 1
                // and 0 and the toast.
                val photoMedias = medias.filterNotNull()
                if (photoMedias.size == result.size && result.isNotEmpty()) {
                    try {
                        photoMedias.forEachIndexed { index, baseMedia ->
                            baseMedia.uri = result[index]
                        }
                        // The new medias go to slot currentIndex, which the replace action set
                        // before starting the selector, and the slot's cover becomes the first
                        // uri.
                        publishViewModel.updateMedia(photoMedias, currentIndex)
                        with(publishViewModel.textPlaceHolder[currentIndex] as TextPlaceHolder) {
                            coverUrl = result[0].toString()
                        }
                    } catch (e: Exception) {
                        // Any exception here, such as a failed cast or an index out of range, is
                        // only logged, so the user sees no toast.
                        Logger.debug(e.toString())
                    }
                } else {
                    ToastUtils.showShort("您选择的素材可能被删除，请选择其他素材后重试")
                }
            }

            // Cancelling leaves the slot as it was.
            override fun onCancel() {
            }

        })

    override fun getLayoutId(): Any = R.layout.publish_fragment_edit_video

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        nvTitle.let { navigationBar ->
            navigationBar.setBackgroundColorRes(R.color.white)
            navigationBar.setOnBackClickListener(NavigationBackListener(this))
            navigationBar.setOnMenuClickListener(NavigationMenuListener(this))
            navigationBar.setMenuVisibility(View.VISIBLE)
            navigationBar.setRightText("下一步")
        }
        rvTextHolder.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Gap of Preconditions.dip(5) between slot items.
            addItemDecoration(RecycleViewDivider(Preconditions.dip(5)))
            videoHolderAdapter.setListener(this@EditVideoFragment)
            adapter = videoHolderAdapter
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is always intercepted to ask whether the edits should be kept
        confirmIfNeedWhenExit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner and registered in onCreate, so there is one observer
        // per fragment instance; states that are neither loading nor success are ignored here.
        publishViewModel.photoListState.observe(this, { resource ->
            if (resource.isLoading) {
                showLoadingDialog()
            } else if (resource.isSuccess) {
                lifecycleScope.launch {
                    dismissLoadingDialog()
                    Logger.log("media data = $resource")
                    // Null data becomes an empty list, in which case neither cover nor slots
                    // change.
                    val photoMedias = resource.data().orEmpty().toMutableList()
                    if (photoMedias.isNotEmpty()) {
                        val media = photoMedias[currentIndex] as PublishMedia
                        val uri = media.uri.toString()
                        ImageLoaderFactory.getImageLoader().display(ivBottomCover, uri)
                        // With slots already shown, only slot currentIndex is taken from the
                        // template, so the cut settings of other slots survive; for example, after
                        // replacing slot 2 only templateItems[2] is refreshed. With no slots yet,
                        // the whole template list is copied.
                        publishViewModel.template?.templates?.apply {
                            ifNonEmpty {
                                if (videoHolderAdapter.getDataCount() > 0) {
                                    templateItems[currentIndex] = this[currentIndex]
                                } else {
                                    templateItems = toMutableList()
                                }
                            }
                        }
                        // An empty list is never pushed to the adapter, so earlier slots stay
                        // visible.
                        if (templateItems.isNotEmpty()) {
                            videoHolderAdapter.setData(templateItems)
                        }
                    }
                }
            }
        })
        // Copies the editor's cut parameters into slot currentIndex; getOrNull skips an index out
        // of range, yet that item is still notified.
        publishViewModel.videoCut.observe(this, {
            templateItems.getOrNull(currentIndex)?.apply {
                index = it.index
                offset = it.offset
                cutTime = it.cutTime
                position = it.position
                scrollX = it.scrollX
            }
            videoHolderAdapter.notifyItemChanged(currentIndex)
        })
    }

    /**
     * Scrolls the slot into view first; the 50 ms delay gives the scroll time to settle before the
     * popup anchors to targetView.
     */
    override fun showEditMenu(index: Int, type: Int, targetView: View) {
        rvTextHolder.scrollToPosition(index)
        lifecycleScope.launch {
            delay(50)
            showActionMenu(index, targetView, type)
        }
    }

    override fun updateBottomCover(position: Int, url: String?) {
        ImageLoaderFactory.getImageLoader().display(ivBottomCover, url)
        rvTextHolder.scrollToPosition(position)
    }

    /**
     * Builds the popup each time it is shown, with cut actions chosen by medType and a replace
     * action added in every case.
     */
    private fun showActionMenu(position: Int, targetView: View, medType: Int) {
        val itemWidth = Preconditions.dip(50)
        val itemHeight = QMUIDisplayHelper.dp2px(context, 68)
        val quickAction = QMUIQuickAction(context, LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight)

        quickAction.actionWidth(itemWidth)
        quickAction.actionHeight(itemHeight)
        quickAction.paddingHor(Preconditions.dip(12))
        quickAction.preferredDirection(QMUINormalPopup.DIRECTION_TOP)
        quickAction.shadow(true)

        quickAction.arrow(true)
        quickAction.arrowSize(Preconditions.dip(16), Preconditions.dip(8))
        quickAction.bgColor(Color.parseColor("#fcfcfc"))
        quickAction.radius(Preconditions.dip(8))
        quickAction.skinManager(QMUISkinManager.defaultInstance(context))

        quickAction.edgeProtection(
            QMUIDisplayHelper.dp2px(
                context,
                20
            )
        )
        quickAction.offsetYIfTop(
            QMUIDisplayHelper.dp2px(
                context,
                2
            )
        )

        // Type 0 gets a working cut action, type 1 a greyed cut that only shows a toast, and any
        // other type gets no cut action.
        when (medType) {
            0 -> {
                val cutAction = QMUIQuickAction.Action()
                cutAction.icon(R.drawable.publish_icon_video_cut)
                cutAction.textColorAttr(R.attr.actionMenuTextColor)
                cutAction.text("截取")
                cutAction.onClick { quickAction, _, _ ->
                    quickAction.dismiss()
                    currentIndex = position
                    openVideoEditor(position)
                }
                quickAction.addAction(cutAction)
            }
            1 -> {
                val cutDisabledAction = QMUIQuickAction.Action()
                cutDisabledAction.icon(R.drawable.publish_icon_video_cut_false)
                cutDisabledAction.text("截取")
                cutDisabledAction.onClick { quickAction, _, _ ->
                    quickAction.dismiss()
                    ToastUtils.showShort(R.string.publish_toast_cut_time)
                }
                quickAction.addAction(cutDisabledAction)
            }
        }
        val exchange = QMUIQuickAction.Action()
        exchange.icon(R.drawable.publish_icon_video_replace)
        exchange.textColorAttr(R.attr.actionMenuTextColor)
        exchange.text("替换")
        exchange.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            // Set before starting the selector so that onTakeSuccess writes into this slot.
            currentIndex = position
            mediaSelector.nativeInstructor().start()
        }
        quickAction.addAction(exchange)
        quickAction.show(targetView)
    }

    private fun openVideoEditor(index: Int) {
        // Throws if index is outside templateItems; callers pass the position the menu was opened
        // for.
        val item = templateItems[index]
        val builder = AppContext.router().build("/app_player/edit")
        builder.withString(
            "video_url",
            java.lang.String.valueOf(item.uri)
        )
        builder.withString(
            "thumb_url",
            java.lang.String.valueOf(item.uri)
        )
        builder.withLong("duration", item.duration)
        // The range is the duration the slot asks for.
        builder.withLong("range", item.timeLimit)
        builder.withInt("index", item.index)
        builder.withInt("offset", item.offset)
        // position is this list's slot index, while index is the slot's own stored field; the
        // editor gets both.
        builder.withInt("position", index)
        builder.withLong("cutTime", item.cutTime)
        builder.withInt("scrollX", item.scrollX)
        // Started for a result with request code 9088; the cut values appear to return through
        // videoCut.
        builder.navigation(requireActivity(), 9088)
    }

    /**
     * saveIfSavePostWhenExit picks which lambda runs: the first saves locally with 1 and leaves,
     * the second clears saved data and leaves.
     */
    private fun confirmIfNeedWhenExit() = saveIfSavePostWhenExit({
        publishViewModel.saveSelfIntroductionToLocal(1)
        publishNavigator.exitPage(true)
    }, {
        publishViewModel.cleanSelfIntroductionSavedData()
        publishNavigator.exitPage(true)
    })

    /**
     * The next step of the template: the publish page over this one; back there returns here.
     */
    internal fun openPublishPage() {
        // Set before the state check, so editIndex becomes 1 even when the transaction is skipped.
        publishViewModel.template?.editIndex = 1
        val manager = requireActivity().supportFragmentManager
        // Committing after state is saved would throw IllegalStateException, so the call just
        // returns.
        if (manager.isStateSaved) return
        manager.beginTransaction().run {
            FragmentSwitcher(manager, this).addNewFragmentToView(
                MultiVideoPublishFragment().apply { arguments = bundleOf("publish_isback" to true) }
            )
            commit()
        }
    }
}
