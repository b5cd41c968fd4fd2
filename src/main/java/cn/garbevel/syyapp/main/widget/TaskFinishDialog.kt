/*
 * Shows a centered, non-cancelable dialog for a finished level. It inflates
 * main_dialog_task_finish and fills in the current user's nickname and avatar, plus the name of
 * the group tag it was given, and it closes only from the taskTvPost button. onCreateView builds
 * the view, onViewCreated binds the data and the listener, and onStart sizes the window. Each
 * lifecycle override keeps its super call between a matching ActivityInfo start and end call.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.garbevel.syyapp.home.R

import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.BaseUtils
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.welvilio.sdk.agent.engine.external.ActivityInfo
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.MethodInfo
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation

import de.hdodenhof.circleimageview.CircleImageView

// 关卡完成弹框
@Instrumented
class TaskFinishDialog(
        mContext: Context,
        private val groupTag: GroupTag) : DialogFragment() {

    /**
     * Used when the system recreates the fragment; then the group tag is gone, so the dialog
     * closes in onCreate.
     */
    constructor() : this(AppContext.get(), GroupTag())

    /**
     * Inflates without attaching to the container, because the dialog places the fragment's view
     * itself; both trace calls take the class name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ActivityInfo.startTraceFragment(TaskFinishDialog::class.java.name);
        val view = XMLParseInstrumentation.inflate(inflater, R.layout.main_dialog_task_finish, container, false)
        ActivityInfo.endTraceFragment(TaskFinishDialog::class.java.name)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startOnStartFragment(getActivity(), this)
        super.onStart();
        // These !! assertions, and the one on activity below, throw if the fragment is started
        // without a dialog, a window or a host activity.
        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dpMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dpMetrics)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Width is 80% of the screen width reported by BaseUtils, e.g. 1080 px gives 864 px; the
        // height then follows the content.
        params.width = (BaseUtils.getDisplayMetrics().widthPixels * 0.8).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what applies the new gravity and size to the window.
        window.attributes = params
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endOnStartFragment(getActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = AppContext.dataSource().user()
        // Nickname and avatar URL come from the data source's current user, while the title comes
        // from the groupTag passed to the constructor.
        requireView().findViewById<TextView>(R.id.dialogTaskTvName).text = user.nick
        requireView().findViewById<TextView>(R.id.dialogTaskTvTitle).text = groupTag.name
        ImageLoaderFactory.getImageLoader().display(requireView().findViewById<CircleImageView>(R.id.dialogIvHead), user.hurl)
        // This button is the only way to close the dialog: isCancelable is set to false below, so
        // back presses and taps outside are ignored.
        requireView().findViewById<TextView>(R.id.taskTvPost).setOnClickListener {
            MethodInfo.onClickEventEnter(it, TaskFinishDialog::class.java)
            dismiss()
            MethodInfo.onClickEventEnd()
        }
        isCancelable = false
    }

    /**
     * The parameter is the saved-state Bundle; it is non-null only when the fragment is being
     * restored, and in that case the dialog dismisses itself right after super.onCreate.
     */
    public override fun onCreate(onCreateLoader:Bundle?) {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startCreateFragment(getActivity(), this)
        super.onCreate(onCreateLoader);
        if (onCreateLoader != null) dismiss()
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endCreateFragment(getActivity(), this)
    }

    /**
     * This override and the ones after it add only the ActivityInfo start and end calls around the
     * super call, in that order.
     */
    public override fun onHiddenChanged(hidden:Boolean) {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden)
        super.onHiddenChanged(hidden);
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden)
    }

    public override fun onPause() {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startOnPauseFragment(getActivity(), this)
        super.onPause();
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endOnPauseFragment(getActivity(), this)
    }

    public override fun onResume() {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startOnResumeFragment(getActivity(), this)
        super.onResume();
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endOnResumeFragment(getActivity(), this)
    }

    public override fun setUserVisibleHint(isVisibleToUser:Boolean) {
        com.welvilio.sdk.agent.engine.external.ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser);
        com.welvilio.sdk.agent.engine.external.ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser)
    }

}
