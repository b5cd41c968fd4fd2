/*
 * Handles the pin-to-top switch in group settings by asking the view model to pin or unpin the
 * fragment's group. The view model answers through a callback with a success flag and a code, and
 * the handling is posted to the UI thread. On success, listeners are told the pin state changed;
 * pinning a group of type 8 also resets its feed display setting to "all". On failure, the switch
 * is flipped back, and code 12118 adds a dialog leading to the pinned-group settings.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.kyleduo.switchbutton.SwitchButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupTopListener(private val fragment: GroupSetFragment) : OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val tag = GroupSetFragment.getGroupTag(fragment)
        if (tag != null) {
            // With no group tag, no request is sent and the switch keeps its new state.
            GroupSetFragment.getGroupSetViewModel(fragment).setGroupTop(tag.groupId, isChecked) { suc: Boolean, code: Int ->
                val parent: android.app.Activity? = fragment.activity
                // If the fragment is no longer attached to an activity when the result arrives,
                // the result is dropped, including any revert of the switch.
                if (parent != null) {
                    parent.runOnUiThread {
                        Logger.log("setGroupTop:$suc code:$code")
                        if (suc) {
                            GroupLiveBus.eventLiveData("receiver_group_set_group_top")
                                .postValue(true)
                            // Runs in the fragment's lifecycle scope, so the 500 ms delayed post
                            // is cancelled if that lifecycle is destroyed first.
                            fragment.lifecycleScope.launch {
                                delay(500)
                                CommonLiveBus.postStringValue()
                            }
                            if (isChecked) {
                                val originalGroupInfo = GroupSetFragment.getOriginalGroupInfo(fragment)
                                // Only when pinning a group whose BZGroupType is 8: the label
                                // shows "all", the stored feed count becomes 0, and that 0 is
                                // passed to the view model with the source "groupSettings".
                                if (originalGroupInfo != null && originalGroupInfo.BZGroupType == 8) {
                                    fragment.view?.findViewById<TextView>(R.id.groupSetFeedShowNumOper)?.text =
                                        "全部"
                                    GroupSetFragment.setFeedShowNum(fragment, 0)
                                    val localGroupTag = GroupSetFragment.getGroupTag(fragment)
                                    if (localGroupTag != null) {
                                        GroupSetFragment.getGroupSetViewModel(fragment)
                                            .updateGroupShowFeedNum(
                                                "groupSettings",
                                                localGroupTag.groupId,
                                                GroupSetFragment.getFeedShowNum(fragment)
                                            )
                                    }
                                }
                            }
                        } else {
                            // 12118: the limit of pinned groups has been reached
                            if (code == 12118) {
                                // Says the limit of 10 pinned groups is reached and points to the
                                // home page's pinned-group list. Confirming opens the pinned-group
                                // settings.
                                DimenUtils.showMessageDialog(fragment) {
                                    title = "已达10个置顶群上限"
                                    contentText = "如需调整请进入首页“我的公社群”→“置顶的群”重新设置"
                                    negativeText = "取消"
                                    onConfirm = {
                                        fragment.navigator.openTopGroupSettings()
                                    }
                                    positiveText = "去设置"
                                }
                            }
                            // Any failure restores the previous switch state without firing
                            // listeners, so this method is not called again for the revert.
                            fragment.view?.findViewById<SwitchButton>(R.id.groupSetTopOnOff)
                                ?.setCheckedImmediatelyNoEvent(!isChecked)
                        }
                    }
                }
            }
        }
    }
}
