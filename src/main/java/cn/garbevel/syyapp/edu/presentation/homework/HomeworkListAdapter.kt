package cn.garbevel.syyapp.edu.presentation.homework

import android.content.Context
import com.android.base.recycler.BaseListAdapter

/**
 *description：作业列表适配器类
 */
class HomeworkListAdapter(context: Context) : BaseListAdapter(context, emptyList())
