/*
 * Gives every RecyclerView item a fixed gap below it and none on the other sides; the gap is the
 * value last passed to setBottomSpace, which is 0 before any call.
 */
package com.app.base.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 这个类是在RecyclerView中给item添加下间距
 * 1、创建类BottomSpaceDecoration集成RecyclerView.ItemDecoration()
 * 2、定义运行修改底部间距的方法
 * 3、override修饰getItemOffsets方法
 * 4、使用RecyclerView中的addItemDecoration方法添加到RecyclerView中
 */
class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
    private var bottomSpace = 0

    /**
     * Only stores the value, so the new gap shows up the next time RecyclerView asks for item
     * offsets.
     */
    fun setBottomSpace(bottomSpace: Int) {
        this.bottomSpace = bottomSpace
    }

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, recyclerView, state)
        rect.left = 0
        rect.top = 0
        rect.right = 0
        rect.bottom = bottomSpace
    }
}
