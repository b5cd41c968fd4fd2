/*
 * On a retry click, sets the fragment's moreItemRemoved flag first, then reloads the homework
 * list.
 */
package cn.garbevel.syyapp.edu.presentation.homework

import android.view.View

/**
 *info：错误重试监听处理
 */
class RetryClickListener(private val fragment: HomeworkListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.moreItemRemoved = true
        fragment.loadHomeworkList()
    }
}
