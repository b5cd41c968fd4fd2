/*
 * Builds two dot ImageViews inside a given LinearLayout and sets their drawable levels according
 * to whether task 7 counts as read. init stores the layout, computes the flag from the task IDs,
 * subscribes to newcomer task events, builds the dots, and then applies the read levels. Every
 * later newcomer event can set the flag to true, and the dots are then repainted.
 */
package cn.garbevel.syyapp.main.common

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.Sizes
import javax.inject.Inject

class PointTagOperator @Inject constructor(private val context: Context) {

    /**
     * This is field-injected and lateinit, so it must be injected before init, which reads it
     * immediately.
     */
    @Inject
    lateinit var groupEventCenter: MainEventCenter

    private var taskBottomLine: LinearLayout? = null
    private val mViewTagList = mutableListOf<ImageView>()
    /**
     * This flag changes how dot 0 is drawn, and the observer only ever switches it from false to
     * true.
     */
    private var isReadPact: Boolean = false

    fun init(linear: LinearLayout?, taskId: List<Int>, owner: LifecycleOwner) {
        taskBottomLine = linear
        // Task ID 7 already in the list marks the flag before any event arrives.
        isReadPact = taskId.contains(7)
        groupEventCenter.taskNewcomerEvent.observe(owner, Observer { it ->
            if (!isReadPact) {
                // An event of taskType 7 sets the flag, and later events of other types never
                // clear it.
                isReadPact = it.taskType == 7
            }
            // Passes 1 when the flag is set. For example, with the flag set, dot 0 gets level 2
            // and dot 1 gets level 1.
            mViewTagList.indices.forEach {
                changeViewPagerPoint(it, if (isReadPact) 1 else 0)
            }

        })
        // Any update delivered before this point loops over the current list, which is empty on
        // the first call.
        initViewPagerTag()
        // Applies the read state to the freshly built dots, which initViewPagerTag left at
        // selectPosition 0.
        if (isReadPact) {
            mViewTagList.indices.forEach {
                changeViewPagerPoint(it, 1)
            }
        }
    }

    /**
     * 初始化底部小圆点
     */
    private fun initViewPagerTag() {
        // Clearing the list and the layout makes a repeated init rebuild the dots instead of
        // adding more.
        mViewTagList.clear()
        taskBottomLine?.removeAllViews()
        for (i in 0 until 2) {
            val view = ImageView(context)
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            view.setImageResource(R.drawable.main_task_level_point)
            layoutParams.setMargins(Sizes.dip(16), 0, 0, 0)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            view.layoutParams = layoutParams
            mViewTagList.add(view)
            // Must follow the add on the previous line, because it indexes mViewTagList[i].
            changeViewPagerPoint(i, 0)
            taskBottomLine?.addView(mViewTagList[i])
        }
    }

    /**
     * 改变底部小圆点
     */
    private fun changeViewPagerPoint(index: Int, selectPosition: Int) {
        mViewTagList[index].run {
            // Example: with the flag false and selectPosition 0, dot 0 gets level 1 and dot 1 gets
            // level 0. With the flag true and selectPosition 1, dot 0 gets level 2 and dot 1 gets
            // level 1.
            when (index) {
                0 -> {
                    if (index == selectPosition) {
                        setImageLevel(if (isReadPact) 3 else 1)
                    } else {
                        setImageLevel(if (isReadPact) 2 else 0)
                    }
                }
                1 -> {
                    if (index == selectPosition) {
                        setImageLevel(1)
                    } else {
                        setImageLevel(0)
                    }
                }
                else -> {
                }
            }
        }
    }

}
