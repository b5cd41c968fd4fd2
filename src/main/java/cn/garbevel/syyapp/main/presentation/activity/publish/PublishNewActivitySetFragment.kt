/*
 * Edits the schedule and sharing settings of an activity, either one being newly published or one
 * that already exists. The fragment is in edit mode when the argument bundle carries a
 * SimpleActivityData; otherwise it is in create mode and reads its content from the
 * activity-scoped ActivityViewModel. The flow starts in onViewPrepared, which fills the header,
 * switches and time labels and wires the pickers. The nav bar's right button then runs
 * checkElements. In edit mode that passes through validateAndApplyTimes before postActivity.
 * postActivity either sends an update request or stores a local draft. timeRange is the state they
 * all share, with -1 meaning "not chosen yet".
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import app.common.CommonHelpers
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.dip
import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.library.net_lib.utils.etag.pageNameOf
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.ActivityUpdateRequest
import cn.garbevel.syyapp.main.data.UpdateActivityData
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import cn.garbevel.syyapp.main.presentation.activity.ActivityViewModel
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.setMarginEnd
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.setPaddingAll
import com.android.base.utils.android.views.setPaddings
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.common.ifNonEmpty
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.models.ActivityNode
import com.app.base.data.models.ActivitySetFragmentBundle
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.SuperGroupInfo
import com.app.base.picker.DateRangePicker
import com.app.base.widget.AppNavigationBar
import com.google.android.material.imageview.ShapeableImageView
import com.dallania.datepicker.SimpleStartDatePickerPopWindow
import com.kyleduo.switchbutton.SwitchButton
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject

/**
 * Hilt entry point. The screen uses the admin_fragment_publish_modify layout and closes itself by
 * popping the activity's fragment back stack.
 */
@AndroidEntryPoint
class PublishNewActivitySetFragment : Hilt_PublishNewActivitySetFragment() {

    /**
     * Injected navigator, used only to open the activity preview from the header in create mode.
     */
    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * Created in onViewPrepared with a listener bound to this fragment, so it stays null until the
     * view is prepared; every use goes through a safe call.
     */
    private var datePicker: DateRangePicker? = null

    /**
     * Set in onViewPrepared from whether the bundle holds activity data. It is internal, so other
     * code in the module can read it.
     */
    internal var isEditMode = false

    /**
     * Fragment argument read under the key "fragment_bundle_data". In edit mode its
     * simpleActivityData holds the original times, share flag, boardID and ids that the changes
     * are compared against.
     */
    private var mActivitySetFragmentBundle by FragmentArgumentDelegate<ActivitySetFragmentBundle>(
        "fragment_bundle_data"
    )

    /**
     * The owner is requireActivity(), so this instance is shared with the other fragments of the
     * same activity. It supplies the items, materials and the settings cache.
     */
    internal val viewModel by viewModels<ActivityViewModel>({ requireActivity() })

    /**
     * Activity-scoped view model that receives both the remote update and the local publish data.
     */
    private val uploadViewModel by activityViewModels<ActivityUploadViewModel>()

    /**
     * Selected start and end in milliseconds; -1L on either side means that bound has not been
     * picked. It is internal, so code outside this class in the module can write it.
     */
    internal var timeRange = Pair(-1L, -1L)
    /**
     * Save entry point. Create mode goes straight to postActivity. Edit mode compares against the
     * original times, which default to 0L when missing, so missing data counts as already started.
     * If the start changed on a started activity, the user must confirm before validation and
     * posting run.
     */
    private fun checkElements() {
        val newStartTime = timeRange.first
        val newEndTime = timeRange.second
        if (isEditMode) {
            val originStartTime = (mActivitySetFragmentBundle?.simpleActivityData?.startTime)
                ?: 0L
            val originEndTime = (mActivitySetFragmentBundle?.simpleActivityData?.endTime) ?: 0L
            val curTime = System.currentTimeMillis()
            val isActivityStarted = originStartTime <= curTime
            val isStartTimeChanged = originStartTime != newStartTime
            if (isStartTimeChanged) {
                if (isActivityStarted) {
                    requireContext().showMessageDialog {
                        setTitle("提示")
                        setContentText("活动已开始，开始时间修改无效")
                        setPositiveText("继续保存")
                        setOnConfirm {
                            if (validateAndApplyTimes(
                                    isActivityStarted,
                                    isStartTimeChanged,
                                    originStartTime,
                                    originEndTime,
                                    newStartTime,
                                    newEndTime
                                )
                            ) {
                                postActivity()
                            }
                        }
                    }
                } else {
                    if (validateAndApplyTimes(
                            isActivityStarted,
                            isStartTimeChanged,
                            originStartTime,
                            originEndTime,
                            newStartTime,
                            newEndTime
                        )
                    ) {
                        postActivity()
                    }
                }
            } else {
                if (validateAndApplyTimes(
                        isActivityStarted,
                        isStartTimeChanged,
                        originStartTime,
                        originEndTime,
                        newStartTime,
                        newEndTime
                    )
                ) {
                    postActivity()
                }
            }
        } else {
            postActivity()
        }
    }

    /**
     * Enables the save button in edit mode only when the start, end, share switch (as 1/0) or
     * board switch differs from the original. The original board state is true when boardID is
     * non-empty. Example: allowShare was 0 and the share switch is now on, so 0 != 1 and the
     * button is enabled. Create mode always enables it.
     */
    fun checkSaveBtnState() {
        if (isEditMode) {
            val oldStartTime = mActivitySetFragmentBundle?.simpleActivityData?.startTime ?: 0L
            val oldEndTime = mActivitySetFragmentBundle?.simpleActivityData?.endTime ?: 0L
            val oldAllowShare = mActivitySetFragmentBundle?.simpleActivityData?.allowShare ?: 0
            val oldOnboard = mActivitySetFragmentBundle?.simpleActivityData?.boardID?.isNotEmpty() ?: false
            val startTime = timeRange.first
            val endTime = timeRange.second
            // The switch states are read from the views, so this requires the view to exist.
            val allowShare = if (requireView().findViewById<SwitchButton>(R.id.activitySetShareOnOff).isChecked) 1 else 0
            val onboard = requireView().findViewById<SwitchButton>(R.id.sbAddBoard).isChecked
            val isStartTimeChanged = oldStartTime != startTime
            val isEndTimeChanged = oldEndTime != endTime
            val isAllowShareChanged = oldAllowShare != allowShare
            val isOnboardChanged = oldOnboard != onboard
            Logger.info(">>>>checkSaveBtnState...isStartTimeChanged=$isStartTimeChanged,isEndTimeChanged=$isEndTimeChanged,isAllowShareChanged=$isAllowShareChanged,isOnboardChanged=$isOnboardChanged")
            requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightEnabled(
                isStartTimeChanged || isEndTimeChanged || isAllowShareChanged || isOnboardChanged
            )
        } else {
            requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightEnabled(true)
        }
    }

    /**
     * Returns false and disables the save button when the change cannot be applied. Otherwise it
     * rewrites timeRange so that a started activity keeps its original start. The checks run in
     * order: changed start on an ended activity, then a changed end that is already past, then a
     * changed end on an ended activity.
     */
    private fun validateAndApplyTimes(
        isActivityStarted: Boolean,
        isStartTimeChanged: Boolean,
        originStartTime: Long,
        originEndTime: Long,
        newStartTime: Long,
        newEndTime: Long
    ): Boolean {
        val curTime = System.currentTimeMillis()
        val isEndTimeChanged = originEndTime != newEndTime
        val isOriginEnded = originEndTime <= curTime
        val startStarted = newStartTime >= curTime
        val endEnded = newEndTime <= curTime
        // Example with original 1000..5000 and now 3000: the original end is not past, so this
        // branch is skipped.
        if (isStartTimeChanged && isOriginEnded) {
            BaseTipsManager.showMessage("活动已结束，无法修改!")
            requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightEnabled(false)
            return false
        } else {
            if (isEndTimeChanged && endEnded) {
                BaseTipsManager.showMessage("活动结束时间小于当前时间，无法修改！")
                requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightEnabled(false)
                return false
            } else {
                if (isEndTimeChanged && isOriginEnded) {
                    BaseTipsManager.showMessage("活动已结束，无法修改!")
                    requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightEnabled(false)
                    return false
                } else {
                    // Continuing the example with a new range of 4000..6000: both bounds changed
                    // and 1000 <= 3000, so timeRange becomes 1000 to 6000 and the new start is
                    // dropped.
                    if (isStartTimeChanged && isEndTimeChanged) {
                        timeRange = if (isActivityStarted) originStartTime to newEndTime else newStartTime to newEndTime
                    } else if (isStartTimeChanged) {
                        // When only the start changed, the original end is kept. A started
                        // activity therefore ends up with exactly its original range.
                        timeRange = if (isActivityStarted) originStartTime to originEndTime else newStartTime to originEndTime
                    } else if (isEndTimeChanged) {
                        timeRange = originStartTime to newEndTime
                    }
                    return true
                }
            }
        }
    }

    /**
     * If either bound is still -1, this reopens the picker instead of saving. A range where start
     * >= end is refused with a tip.
     */
    private fun postActivity() {
        if (timeRange.first == -1L || timeRange.second == -1L) {
            datePicker?.selectStartDate(timeRange.first, timeRange.second)
        } else {
            if (timeRange.first >= timeRange.second) {
                BaseTipsManager.showMessage("活动结束时间必须晚于开始时间")
                return
            }
            if (isEditMode) {
                // If the bundle has no activity data, nothing is sent.
                mActivitySetFragmentBundle?.simpleActivityData?.let {
                    val startTimeModify = timeRange.first
                    val endTimeModify = timeRange.second
                    val shareFlag =
                        if (requireView().findViewById<SwitchButton>(R.id.activitySetShareOnOff).isChecked) 1 else 0
                    // The update carries the ids, the current user, both time bounds and the two
                    // switch states read at save time.
                    var request = ActivityUpdateRequest(
                        startTimeModify,
                        endTimeModify,
                        shareFlag,
                        it.activityId,
                        CommonHelpers.getCurrentUserId(),
                        requireView().findViewById<SwitchButton>(R.id.sbAddBoard).isChecked
                    )
                    // The callback does nothing for a null response. Otherwise it posts the new
                    // times and pops the screen. timeRange is read when the response arrives, not
                    // when the request was sent.
                    uploadViewModel.updateRemoteActivity(request) { resp ->
                        Logger.debug("updateRemoteActivity finish")
                        resp?.let { response ->
                            if (response.errorCode == 530001) {
                                ActivityLiveBus.postUpdateInfo(
                                    UpdateActivityData(
                                        mActivitySetFragmentBundle!!.groupTag!!.groupId,
                                        it.activityId,
                                        it.boardID,
                                        timeRange.first,
                                        timeRange.second,
                                        true
                                    )
                                )
                                activity?.supportFragmentManager?.popBackStack()
                            } else {
                                ActivityLiveBus.postUpdateInfo(
                                    UpdateActivityData(
                                        mActivitySetFragmentBundle!!.groupTag!!.groupId,
                                        it.activityId,
                                        it.boardID,
                                        timeRange.first,
                                        timeRange.second
                                    )
                                )
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        }
                    }
                }
            } else {
                // 如果是新发布的活动
                val content = viewModel.items.first().content
                // This expects at least two items: first() and [1] throw when items has fewer
                // entries. The second item's content becomes the image.
                val btnContent = viewModel.items[1].content
                // Material items of type 3 become the nodes, each content string wrapped in an
                // ActivityNode.
                val banUrls = viewModel.activityMaterialItems.filter { it.type == 3 }
                    .map { it.content }
                    .map { ActivityNode(it) }
                // Two separate makeLocalId calls are made, one for activityId and one for localId.
                val nonceStr = viewModel.makeLocalId()
                val actUid = viewModel.makeLocalId()
                uploadViewModel.postPublishActivityLocalData(
                    SimpleActivityData(
                        localId = actUid,
                        activityId = nonceStr,
                        title = content,
                        image = btnContent,
                        nodes = banUrls,
                        startTime = timeRange.first,
                        endTime = timeRange.second,
                        superGroupInfo = SuperGroupInfo(

                        ),
                        status = 3,
                        publishStatus = 2,
                        createTime = 0L,
                        type = 2,
                        activityMaterial = viewModel.activityMaterialItems,
                        userId = CommonHelpers.getCurrentUserId(),
                        allowShare = if (requireView().findViewById<SwitchButton>(R.id.activitySetShareOnOff).isChecked) 1 else 0,
                        add2BoardSwitch = if (requireView().findViewById<SwitchButton>(R.id.sbAddBoard).isChecked) 1 else 0
                    )
                )
                // After the draft is handed over, a storage flag is set and a value is posted on
                // the finish-publish channel before the screen is popped.
                AppContext.locator.storageManager.postStorage()
                    .putBoolean("publishing_activity", true)

                ActivityLiveBus.getChannel("receiver_activity_finish_publish").postValue(true)
                requireActivity().supportFragmentManager.popBackStack()

                // Runs after popBackStack has been requested, so it happens after the draft data
                // was already built from the cache.
                viewModel.reSetActSetCache()
            }
        }
    }

    /**
     * The view may be absent here, so the lookup uses a safe call. Only the top and bottom padding
     * of the bulletin title change, to 10dp and 6dp.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        view?.findViewById<TextView>(R.id.tvBulletinTitleDesc)?.let { tv ->
            tv.setPaddings(
                0,
                tv.context.dpToPx(10),
                0,
                tv.context.dpToPx(6),
            )
        }
    }

    /**
     * Pops the back stack itself and returns true.
     */
    override fun handleBackPress(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun getPageName(): String = pageNameOf(this)

    override fun provideLayout(): Any {
        return R.layout.admin_fragment_publish_modify
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ResourceType")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        isEditMode = mActivitySetFragmentBundle?.simpleActivityData != null

        val fromSuperGroup =
            mActivitySetFragmentBundle?.groupTag?.fromSuperGroupHomeToActivityDetail ?: false

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
            val cacheData = viewModel.activitySetCacheData
            // The initial enabled state comes from the settings cache: it is enabled if either
            // cached bound is set or sharing is cached as 1.
            setRightEnabled(
                cacheData.startTime != -1L || cacheData.endTime != -1L || cacheData.allowShare == 1
            )
            setRightText(if (isEditMode) "保存" else "发布") {
                checkElements()
            }
            setOnBackClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }
            // Under a custom display scale the right text view is shrunk to 45x20dp, with a 10f
            // text size and no padding.
            if (DisplayAdapter.isCustomScale()) {
                getRightTextView()?.run {
                    this.setSize(context.dpToPx(45), context.dpToPx(20))
                    this.setMarginEnd(context.dpToPx(6))
                    this.setTextSize(10f)
                    this.setPaddingAll(0)
                }
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.activityHead).setHeight(dip(125))
        // The preview only opens in create mode; in edit mode the header click does nothing.
        requireView().findViewById<ConstraintLayout>(R.id.activityHead).setOnClick {
            if (!isEditMode) {
                mNavigator.showActivityPreview(mActivitySetFragmentBundle?.groupTag)
            }
        }

        adjustAppNavBar(requireView().findViewById<AppNavigationBar>(R.id.appNavBar))
        requireView().findViewById<TextView>(R.id.activityTvGo)
            .setVisible(!isEditMode)
        // The listener gets this fragment, so picker results can reach timeRange and the labels.
        datePicker = DateRangePicker(requireActivity(), DateRangeConfirmListener(this))


        when {
            isEditMode -> {
                mActivitySetFragmentBundle?.simpleActivityData?.let {
                    ImageLoader2.getInstance().load(requireView().findViewById<ShapeableImageView>(R.id.activityIv), it.image)

                    requireView().findViewById<TextView>(R.id.activityTvTitle).text = it.title

                    // Uses the text of the first node whose text is non-empty, or an empty string.
                    requireView().findViewById<TextView>(R.id.activityTvDes).text =
                        it.nodes?.firstOrNull { it.text.isNotEmpty() }?.text ?: ""

                    var isShare = it.allowShare == 1
                    // Set without an event, before the checked listeners are attached below.
                    requireView().findViewById<SwitchButton>(R.id.activitySetShareOnOff).setCheckedImmediatelyNoEvent(isShare)

                    timeRange = it.startTime to it.endTime
                    requireView().findViewById<TextView>(R.id.activityStartTimeTv).text = SimpleStartDatePickerPopWindow.formatTime(timeRange.first)
                    requireView().findViewById<TextView>(R.id.activityEndTimeTv).text = SimpleStartDatePickerPopWindow.formatTime(timeRange.second)
                }
            }

            else -> {
                // 分别设置封面图片和banner标题
                with(
                    viewModel.items.filter {
                        it.type == 1 || it.type == 0 || it.type == 3
                    }
                ) {
                    var mDes = ""
                    this.ifNonEmpty {
                        this.forEach {
                            when (it.type) {
                                0 -> {
                                    requireView().findViewById<TextView>(R.id.activityTvTitle).text = it.content
                                }

                                1 -> {
                                    ImageLoader2.getInstance().load(
                                        requireView().findViewById<ShapeableImageView>(R.id.activityIv),
                                        it.content
                                    )
                                }

                                3 -> {
                                    if (mDes.isEmpty()) {
                                        mDes = it.content
                                    }
                                }
                            }
                        }
                    }
                    requireView().findViewById<TextView>(R.id.activityTvDes).text = mDes
                }

                val shared = viewModel.activitySetCacheData.allowShare == 1
                requireView().findViewById<SwitchButton>(R.id.activitySetShareOnOff).setCheckedImmediatelyNoEvent(shared)

                // Only when both cached bounds are -1 does the screen open the picker right away,
                // with the still-unset timeRange. Otherwise the cached range is restored and
                // shown.
                if (viewModel.activitySetCacheData.startTime == -1L && viewModel.activitySetCacheData.endTime == -1L) {
                    datePicker?.selectStartDate(timeRange.first, timeRange.second)
                } else {
                    timeRange = viewModel.activitySetCacheData.startTime to viewModel.activitySetCacheData.endTime

                    requireView().findViewById<TextView>(R.id.activityStartTimeTv).text = SimpleStartDatePickerPopWindow.formatTime(timeRange.first)
                    requireView().findViewById<TextView>(R.id.activityEndTimeTv).text = SimpleStartDatePickerPopWindow.formatTime(timeRange.second)
                }
            }
        }

        // In edit mode the start cannot be changed once the original end or start has passed.
        // These checks assert that the times are non-null through !!.
        requireView().findViewById<ConstraintLayout>(R.id.activityStartTimeRoot).setOnClick {
            if (isEditMode) {
                if (mActivitySetFragmentBundle?.simpleActivityData?.endTime!! <= System.currentTimeMillis()) {
                    BaseTipsManager.showMessage("活动已结束，无法修改!")
                    return@setOnClick
                }
                if (mActivitySetFragmentBundle?.simpleActivityData?.startTime!! <= System.currentTimeMillis()) {
                    BaseTipsManager.showMessage("活动已开始，无法修改!")
                    return@setOnClick
                }
            }
            // Passing -1L as the end hands the picker only the current start.
            datePicker?.selectStartDate(timeRange.first, -1L)
        }

        // In edit mode the end is locked when the status is 2 or the original end has passed.
        requireView().findViewById<ConstraintLayout>(R.id.activityEndTimeRoot).setOnClick {
            if (isEditMode) {
                if (mActivitySetFragmentBundle?.simpleActivityData?.status == 2) {
                    BaseTipsManager.showMessage("活动已结束，无法修改!")
                    return@setOnClick
                }
                if (mActivitySetFragmentBundle?.simpleActivityData?.endTime!! <= System.currentTimeMillis()) {
                    BaseTipsManager.showMessage("活动已结束，无法修改!")
                    return@setOnClick
                }
            }
            when {
                // With no start chosen yet, the start picker opens instead of the end picker.
                timeRange.first == -1L -> {
                    datePicker?.selectStartDate(timeRange.first, -1L)
                }

                else -> {
                    datePicker?.selectEndDate(timeRange.first, timeRange.second, false)
                }
            }
        }
        requireView().findViewById<SwitchButton>(R.id.activitySetShareOnOff).run {
            // Index 0 marks the share switch; the board switch below uses index 1.
            setOnCheckedChangeListener(PublishSetCheckedListener(0, this@PublishNewActivitySetFragment))
        }
        requireView().findViewById<SwitchButton>(R.id.sbAddBoard).run {
            setOnCheckedChangeListener(PublishSetCheckedListener(1, this@PublishNewActivitySetFragment))
        }

        // Called after the listeners are attached, and through setChecked rather than the NoEvent
        // variant used above, so the change can reach PublishSetCheckedListener. Edit mode checks
        // the board switch only when boardID is non-empty; create mode always checks it.
        if (isEditMode) {
            if (!TextUtils.isEmpty(mActivitySetFragmentBundle!!.simpleActivityData!!.boardID)) {
                requireView().findViewById<SwitchButton>(R.id.sbAddBoard).setChecked(true)
            }
        } else {
            requireView().findViewById<SwitchButton>(R.id.sbAddBoard).setChecked(true)
        }
    }

}
