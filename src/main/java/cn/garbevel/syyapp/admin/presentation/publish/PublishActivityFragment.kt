/*
 * Lets an admin choose an idea, a start time and an end time, confirm, and post them as a
 * PostIdeaRequest through the view model. The idea arrives through the eventCenter.adminIdeaData
 * observer, which stores it, fills the header views and recomputes canPublish. Times are chosen by
 * a chain of dialogs: the start dialog leads to the end dialog, either directly or through a date
 * picker. Each step writes the shared fields startTime, endTime, dateMode and pickerType and then
 * recomputes canPublish. The menu's OK item checks all of these again before the confirm dialog.
 * The outcome is reported through viewModel.submitResult, observed in onCreate.
 */
package cn.garbevel.syyapp.admin.presentation.publish

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.admin.AdminNavigator
import cn.garbevel.syyapp.admin.R
import cn.garbevel.syyapp.admin.data.AdminEventCenter
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaData
import cn.garbevel.syyapp.main.presentation.activity.data.PostIdeaRequest
import cn.garbevel.syyapp.admin.widget.AdminMenuProvider
import cn.garbevel.syyapp.admin.widget.SelectingEndTimeDialog
import cn.garbevel.syyapp.admin.widget.SelectingTimeDialog
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import com.android.base.app.fragment.tools.SavedStateProperty
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.ViewClickUtils
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogUtils
import com.app.base.widget.dialog.ResultLoadingDialog
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.dallania.datepicker.DatePickerPopwindow
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PublishActivityFragment : Hilt_PublishActivityFragment() {
    /**
     * Backed by the fragment's saved state under the key "idea_key"; it is read null-safely
     * wherever it is used, because it may be absent.
     */
    private var groupTag by SavedStateProperty<GroupTag>("idea_key")
    /**
     * Only the adminIdeaData observer assigns this, so it stays null until that event is
     * delivered.
     */
    private var ideaData: IdeaData? = null

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var admiinNavigator: AdminNavigator

    @Inject
    lateinit var eventCenter: AdminEventCenter

    private var menuProvider: AdminMenuProvider? = null
    /**
     * Read by the OK menu item's click handler and written only by injectInternal.
     */
    private var canPublish: Boolean = false

    /**
     * Handed to SelectingEndTimeDialog; the end dialog sets it to 1, 2 or 3 according to the
     * interval chosen, or 3 on a custom pick.
     */
    private var pickerType = 0

    /**
     * Scoped to this fragment, so its LiveData and any pending post share the fragment's lifetime.
     */
    private val viewModel: PublishViewModule by viewModels()

    override fun getLayoutId(): Any {
        return R.layout.admin_fragment_publish
    }

    // Publishing is only allowed once an idea and both times are chosen
    fun injectInternal() {
        if (ideaData == null) {
            canPublish = false
            return
        }
        // A startTime of 0, set by the start dialog's first option, passes this check; only the
        // initial -1 blocks it, while endTime must be strictly positive.
        if (startTime < 0 || endTime <= 0) {
            canPublish = false
            return
        } else {
            canPublish = true
            // The OK item starts out gray, as set when the provider is created, and turns to the
            // primary color here.
            menuProvider?.setMenuTextColor(R.color.colorPrimary)
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppTitleLayout>(R.id.publish_titleLy).setOnNavigationClickListener(TitleBarListener(this))
        ViewClickUtils.enableClickEffect(requireView().findViewById<TextView>(R.id.publishTvEdit))
        ViewClickUtils.enableClickEffect(requireView().findViewById<RelativeLayout>(R.id.publishItemRel))
        ViewClickUtils.enableBackgroundClickEffect(requireView().findViewById<RelativeLayout>(R.id.activityRelSelect))
        requireView().findViewById<AppTitleLayout>(R.id.publish_titleLy)
            .toolbar.inflateMenu(R.menu.admin_publich_menu)


        // The adminMenuOk item's action provider is cast with "as", which throws
        // ClassCastException if the inflated menu supplies a different provider type.
        menuProvider =
            (MenuItemCompat.getActionProvider(
                requireView().findViewById<AppTitleLayout>(R.id.publish_titleLy).menu.findItem(R.id.adminMenuOk)
            ) as AdminMenuProvider).apply {
                this.setOnMenuClickListener({
                    // Taps are ignored without feedback until injectInternal has set canPublish;
                    // the checks below then repeat the conditions and add ordering and date rules.
                    if (!canPublish) return@setOnMenuClickListener
                    if (ideaData == null) {
                        ToastUtils.showShort(getString(R.string.admin_fist_select_idea))
                        return@setOnMenuClickListener
                    }
                    if (startTime < 0 || endTime <= 0) {
                        ToastUtils.showShort(getString(R.string.admin_select_post_time))
                        return@setOnMenuClickListener
                    }
                    if (startTime >= endTime) {
                        ToastUtils.showShort(getString(R.string.admin_end_time_error))
                        return@setOnMenuClickListener
                    }
                    // This rejects an end on the same day as the start, judged by
                    // CommonUtils.getYear, getMonth and getDay all returning equal values for both
                    // timestamps; it uses the same message as an end before the start.
                    if (CommonUtils.getYear(startTime) == CommonUtils.getYear(endTime) &&
                        CommonUtils.getMonth(startTime) == CommonUtils.getMonth(endTime) &&
                        CommonUtils.getDay(startTime) == CommonUtils.getDay(endTime)
                    ) {
                        ToastUtils.showShort(getString(R.string.admin_end_time_error))
                        return@setOnMenuClickListener
                    }
                    // An end time that is already past is rejected even if it is after the start.
                    if (endTime <= System.currentTimeMillis()) {
                        ToastUtils.showShort(getString(R.string.admin_end_time_error))
                        return@setOnMenuClickListener
                    }
                    // The idea is captured now because the positive listener runs later, when the
                    // user confirms.
                    val data = ideaData
                    DialogUtils.showConfirmDialog(this@PublishActivityFragment) {
                        this.message(getString(R.string.admin_is_postIdea))
                        this.positiveListener {
                            CommonUtils.ifNotNull(data) {
                                showLoadingDialog()
                                val userId = appDataSource.user().id
                                val groupId = groupTag?.groupId
                                // The request is sent only with a non-empty groupId; otherwise
                                // this branch only logs.
                                if (!groupId.isNullOrEmpty()) {
                                    timber.log.Timber.d("   post  !groupId.isNullOrEmpty()")
                                    // A startTime of 0 is left alone; otherwise both times move
                                    // forward by 180000 ms, so a start of 10:00:00 is sent as
                                    // 10:03:00. The fields themselves are changed.
                                    if (startTime != 0L) {
                                        startTime += 3 * 60 * 1000
                                        endTime += 3 * 60 * 1000
                                    }
                                    viewModel.postIdea(
                                        PostIdeaRequest(
                                            userId
                                            , groupTag?.groupId.orEmpty()
                                            , originalId
                                            , startTime
                                            , endTime
                                        )
                                    )
                                } else {
                                    timber.log.Timber.d(" PublishActivityFragment  groupTag?.GroupId.isNull")
                                }
                                timber.log.Timber.d(" PublishActivityFragment    post   activity ")
                            }
                        }
                        // Cancelling only closes the confirm dialog and leaves all chosen values
                        // in place.
                        this.negativeListener({
                            it.dismiss()
                        })
                    }

                })
                this.setMenuTextColor(R.color.app_gray_level4)
            }

       // Passes groupTag to the selection screen. The second action is evaluated only when the
       // first findNavControllerOrNull() call returns null.
       view.findViewById<RelativeLayout>(R.id.activityRelSelect).setOnClickListener {
            findNavControllerOrNull()?.navigate(
                PublishActivityFragmentDirections.actionPubAtyToAtySelect(groupTag)
            ) ?: findNavControllerOrNull()?.navigate(
                PublishActivityLiveShopFragmentDirections.actionPubAtyToAtySelect(groupTag)
            )


        }

        // Editing needs a chosen idea; innerName and title are passed as empty strings when they
        // are null.
        view.findViewById<TextView>(R.id.publishTvEdit).setOnClickListener {

            if (ideaData == null) {
                ToastUtils.showShort(getString(R.string.admin_fist_select_idea))
                return@setOnClickListener
            }

            val action =
                PublishActivityLayoutFragmentDirections.actionAtyPubToAtyPwod(ideaData?.innerName.orEmpty(), ideaData?.title.orEmpty()
                )
            findNavControllerOrNull()?.navigate(action)
        }
        // Debounced so that rapid taps open only one start dialog; the current dateMode is passed
        // in, which is 9 before any choice.
        ViewClickUtils.onDebouncedClick(view.findViewById<LinearLayout>(R.id.adminRelSet)) {
            showStartDateDialog(dateMode)
        }

        view.findViewById<RelativeLayout>(R.id.publishItemRel).setOnClickListener {

            // Navigates only while ideaData is non-null.
            CommonUtils.ifNotNull(ideaData) { admiinNavigator.navigateToIdea(groupId, originalId) }
        }
    }

    /**
     * -1 means nothing chosen yet, 0 is written by the start dialog's first option, and any other
     * value is a timestamp in milliseconds.
     */
    private var startTime: Long = -1
    private var endTime: Long = -1//结束时间

    /**
     * Rewritten to 10, 11 or 13 by the dialogs and the picker; 11 and 13 make the labels show a
     * concrete start time.
     */
    private var dateMode: Int = 9
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureEnabled(true)
        // Loading shows a dialog that closes itself. Success finishes the host activity only when
        // directionATYToGroupList returns null. Any other result shows a failure toast. The !!
        // throws if a null value is posted.
        viewModel.submitResult.observe(this, Observer { result ->
            if (result!!.isLoading) {
                showResultLoadingDialog()
            } else {
                if (result!!.isSuccess) {
                    if (admiinNavigator.directionATYToGroupList(this@PublishActivityFragment)
                        == null
                    ) {
                        requireActivity().finish()
                    }
                } else {
                    ToastUtils.showShort(R.string.admin_failure_result_message)
                }
            }
        })
        // Each new idea replaces the old one, refreshes the header and recomputes canPublish.
        eventCenter.adminIdeaData.observe(this, Observer {
            ideaData = it
            bindIdeaData()
            injectInternal()
        })
        // When Count is above zero, a notice naming the current idea's title is shown; it cannot
        // be dismissed by touching outside, and its negative text is empty.
        viewModel.ideaCount.observe(this, Observer {
            if (it!!.Count > 0) {
                DialogUtils.showConfirmDialog(this) {
                    this.title("您曾经创建过本活动")
                    this.messageColor(Color.parseColor("#808080"))
                    this.message("《${ideaData?.title}》")
                    this.negativeText("")
                    this.positiveText("我知道了")
                }?.setCanceledOnTouchOutside(false)
            }
        })
    }

    /**
     * Returning true consumes the back press after the host activity has been finished.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    // Shows the result dialog and closes it again after one second
    private fun showResultLoadingDialog() {
        val loadingDialog = ResultLoadingDialog(requireContext())
        loadingDialog.show()
        lifecycleScope.launch {
            CommonUtils.delay(1000L)
            loadingDialog.dismiss()
        }
    }

    /**
     * The description is the text of the first node whose text is non-empty: node texts "", "A"
     * and "B" give "A".
     */
    private fun bindIdeaData() {
        if (ideaData == null) return
        CommonUtils.setCornerRadius(requireView().findViewById<ShapeableImageView>(R.id.publishIv),
            CommonUtils.dpToPxFloat(10f)
        )
        ImageLoader.getInstance().display(
            requireView().findViewById<ShapeableImageView>(R.id.publishIv),
            ideaData!!.image
        )
        requireView().findViewById<TextView>(R.id.publishTvTitle).text = ideaData!!.title
        var desc: CharSequence = ""
        ideaData?.nodes?.forEach {
            if (desc.isEmpty()) desc = it.text
        }
        requireView().findViewById<TextView>(R.id.publishTvDes).text = desc
    }

    /**
     * The result is now plus (59 - current minute) minutes, without touching hours or seconds: at
     * 10:20:30 that is 39 minutes, giving 10:59:30.
     */
    private fun getEndOfCurrentMinute(): Long {
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.MINUTE]
        var addTime: Int = (60 - 1) - calendar[Calendar.MINUTE]
        return calendar.timeInMillis + (addTime) * 1000 * 60
    }

    /**
     * Mode 3 builds a picker of kind 0 that starts at day 0; modes 4 and 6 build kind 1 and call
     * showPreviousStep; any other mode yields null, and every later call is skipped through ?.
     */
    private fun showDatePicker(mode: Int) {
        var view: ViewGroup = requireActivity().findViewById(android.R.id.content)
        view.getChildAt(0)
        var datePickerPopWin: DatePickerPopwindow? = null
        datePickerPopWin = if (mode == 3) {
            DatePickerPopwindow(requireContext(), 0)
        } else if (mode == 4 || mode == 6) {
            DatePickerPopwindow(requireContext(), 1)
        } else {
            null
        }
        if (mode == 3) {
            datePickerPopWin?.setTitle("活动开始时间")
            datePickerPopWin?.selectDay(0)
        } else {
            datePickerPopWin?.setTitle("活动结束时间")
            datePickerPopWin?.showPreviousStep()
        }
        datePickerPopWin?.show()

        // dateDesc gets ":00" appended before convertToTimestamp. A start pick sets dateMode to 11
        // and moves on to the end dialog, while an end pick rewrites the labels.
        datePickerPopWin?.setOnDatePickedListener { _, _, _, dateDesc ->
            if (mode == 3) {
                startTime = convertToTimestamp("$dateDesc:00")
                dateMode = 11

                showEndDateDialog(dateMode)
            } else {

                endTime = convertToTimestamp("$dateDesc:00")
                requireView().findViewById<TextView>(R.id.adminTvSet).setText("")
                // Modes 13 and 11 show a concrete start time; every other mode shows the
                // "start now" label.
                if (dateMode == 13 || dateMode == 11) {
                    requireView().findViewById<TextView>(R.id.tvStartTime).text =
                        "开始: ${CommonUtils.formatTime(startTime)}"
                    requireView().findViewById<TextView>(R.id.tvEndTime).text =
                        "结束: ${CommonUtils.formatTime(endTime)}"
                } else {
                    requireView().findViewById<TextView>(R.id.tvStartTime)
                        .setText(getString(R.string.admin_push_start_now))
                    requireView().findViewById<TextView>(R.id.tvEndTime).text =
                        "结束: ${CommonUtils.formatTime(endTime)}"
                }
            }
            // Runs after both start and end picks, so canPublish always reflects the latest times.
            injectInternal()
        }

        // Going back from the picker reopens the start dialog with the current dateMode.
        datePickerPopWin?.setOnBackListener {
            showStartDateDialog(dateMode)
        }
    }

    private fun showStartDateDialog(mode: Int) {

        // The dialog is prefilled with the formatted start only when startTime is a real
        // timestamp, meaning above 0.
        SelectingTimeDialog(requireContext(), mode, if (startTime > 0) CommonUtils.formatTime(startTime) else "") {
            this.onBack {
            }
            // A custom start always leads to picker mode 3, and dateMode becomes 11 before the
            // picker opens.
            this.onCustom {
                dateMode = 11
                showDatePicker(3)
            }
            // Selection 1 sets startTime to 0 and dateMode to 10; selection 2 sets dateMode to 13
            // and keeps any existing startTime; other values do nothing.
            this.onSelected { mode ->
                if (mode == 1) {
                    dateMode = 10
                    startTime = 0
                    showEndDateDialog(dateMode)
                } else if (mode == 2) {
                    dateMode = 13
                    showEndDateDialog(dateMode)
                }
            }
        }.show()
    }

    private fun showEndDateDialog(mode: Int) {
        // The mode parameter, not the dateMode field, decides which picker a custom end opens; the
        // dialog also receives the pickerType left by the last end choice.
        SelectingEndTimeDialog(requireContext(), pickerType, if (endTime > 0) CommonUtils.formatTime(endTime) else "") {

            // Back returns to the start dialog so the start can be chosen again.
            this.onBack {
                showStartDateDialog(dateMode)
            }
            // Modes 11, 13, 4 and 14 open picker mode 4 and mode 10 opens mode 6; any other mode,
            // such as the initial 9, opens nothing.
            this.onCustom {
                pickerType = 3
                if (mode == 13 || mode == 11) {
                    showDatePicker(4)
                }
                if (mode == 10) {
                    showDatePicker(6)
                }
                if (mode == 4) {
                    showDatePicker(4)
                }
                if (mode == 14) {
                    showDatePicker(4)
                }
            }
            // Interval 1 adds 604800000 ms (7 days) and interval 2 adds 14 days. The base is
            // getEndOfCurrentMinute() when startTime is 0, otherwise startTime: at 10:20:30 with
            // startTime 0, interval 1 ends at 10:59:30 seven days later.
            this.onSelected { interval ->
                requireView().findViewById<TextView>(R.id.tvStartTime).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tvEndTime).setVisibility(View.VISIBLE)
                // Choosing an interval also makes both time labels visible and clears the
                // adminTvSet text.
                if (interval == 1) {
                    pickerType = 1
                    endTime = if (startTime == 0L) {
                        getEndOfCurrentMinute() + (1000L * 60 * 60 * 24 * 7)
                    } else {
                        startTime + (1000L * 60 * 60 * 24 * 7)
                    }
                    requireView().findViewById<TextView>(R.id.adminTvSet).setText("")

                    if (dateMode == 13 || dateMode == 11) {
                        requireView().findViewById<TextView>(R.id.tvStartTime).text =
                            "开始: ${CommonUtils.formatTime(startTime)}"
                        requireView().findViewById<TextView>(R.id.tvEndTime)
                            .setText(getString(R.string.admin_one_end))

                    } else {
                        requireView().findViewById<TextView>(R.id.tvStartTime)
                            .setText(getString(R.string.admin_push_start_now))
                        requireView().findViewById<TextView>(R.id.tvEndTime)
                            .setText(getString(R.string.admin_one_end))
                    }
                } else if (interval == 2) {
                    requireView().findViewById<TextView>(R.id.adminTvSet).setText("")
                    pickerType = 2
                    endTime = if (startTime == 0L) {
                        getEndOfCurrentMinute() + (1000L * 60 * 60 * 24 * 14)
                    } else {
                        startTime + (1000L * 60 * 60 * 24 * 14)
                    }
                    if (dateMode == 13 || dateMode == 11) {
                        requireView().findViewById<TextView>(R.id.tvStartTime).text =
                            "开始: ${CommonUtils.formatTime(startTime)}"
                        requireView().findViewById<TextView>(R.id.tvEndTime)
                            .setText(getString(R.string.admin_two_end))
                    } else {
                        requireView().findViewById<TextView>(R.id.tvStartTime)
                            .setText(getString(R.string.admin_push_start_now))
                        requireView().findViewById<TextView>(R.id.tvEndTime)
                            .setText(getString(R.string.admin_two_end))
                    }
                } else if (interval == 3) {
                    requireView().findViewById<TextView>(R.id.adminTvSet).setText("")
                    pickerType = 3
                    if (dateMode == 13 || dateMode == 11) {
                        requireView().findViewById<TextView>(R.id.tvStartTime).text =
                            "开始: ${CommonUtils.formatTime(startTime)}"
                        requireView().findViewById<TextView>(R.id.tvEndTime).text =
                            "结束: ${CommonUtils.formatTime(endTime)}"
                    } else {
                        requireView().findViewById<TextView>(R.id.tvStartTime)
                            .setText(getString(R.string.admin_push_start_now))
                        requireView().findViewById<TextView>(R.id.tvEndTime).text =
                            "结束: ${CommonUtils.formatTime(endTime)}"
                    }
                }
                // Recomputed after each interval choice, so picking 1 or 2 after a start can
                // enable publishing at once.
                injectInternal()
            }
        }.show()

    }
}
