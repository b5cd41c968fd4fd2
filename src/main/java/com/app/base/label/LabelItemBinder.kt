/*
 * Binds a StickLabel to a row that shows "#name". It picks the left lock icon and the right delete
 * icon from the label's isSelected, enable and locked flags, and it dims and disables rows the
 * user may not act on. Clicks go to labelClickListener, and the label is also stored as the view
 * tag under id_view_tag.
 */
package com.app.base.label

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import com.app.base.data.api.StickLabel
import javax.inject.Inject

class LabelItemBinder @Inject constructor() :
  BaseDataAdapter<StickLabel, ContainerViewHolder>() {

  // 标签是否允许点击，用于判断锁标签是否具有操作权限
  var hasLockPermission: Boolean = false

  var labelClickListener: ((StickLabel) -> Unit)? = null

  override fun onBindViewHolder(holder: ContainerViewHolder, item: StickLabel) {
    val tvTitle = holder.findView(R.id.tvLabelName) as TextView
    tvTitle.text = "#${item.name}"
    // The delete icon appears only when the label is both selected and enabled; the lock icon
    // follows locked in every branch.
    if (item.isSelected) {
      // 被标接状态的lock标签管理
      if (item.enable) {
        if (item.locked) {
          ViewUtils.setLeftRightDrawable(tvTitle, R.drawable.icon_tag_lock, R.drawable.icon_tag_del)
        } else {
          ViewUtils.setLeftRightDrawable(tvTitle, 0, R.drawable.icon_tag_del)
        }
      } else {
        if (item.locked) ViewUtils.setLeftRightDrawable(tvTitle, R.drawable.icon_tag_lock, 0) else ViewUtils.setLeftRightDrawable(
          tvTitle,
          0,
          0
        )
      }
    } else {
      // 未被标接状态的lock标签管理
      if (item.locked) ViewUtils.setLeftRightDrawable(tvTitle, R.drawable.icon_tag_lock, 0) else ViewUtils.setLeftRightDrawable(
        tvTitle,
        0,
        0
      )
    }
    // 标签可点击状态
    if (!hasLockPermission && item.locked && !item.isSelected) {
      // 无锁标签权限，且此锁标签为非背景已选中
      holder.itemView.alpha = 0.3f
      // A locked, unselected label without lock permission stays disabled even if its enable flag
      // is true.
      holder.itemView.isEnabled = false
    } else {
      // Otherwise enable alone decides. For example, with hasLockPermission true, a locked,
      // unselected, enabled label gets alpha 1 and can be clicked.
      if (item.enable) {
        holder.itemView.alpha = 1f
      } else {
        holder.itemView.alpha = 0.3f
      }
      holder.itemView.isEnabled = item.enable
    }
    // The listener is read when the click happens, so setting labelClickListener after binding
    // still takes effect.
    ViewUtils.click(holder.itemView) {
      labelClickListener?.invoke(item)
    }
    holder.itemView.setTag(R.id.id_view_tag, item)
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): ContainerViewHolder {
    return ContainerViewHolder(
      inflater.inflate(R.layout.app_base_item_label, parent, false)
    )
  }
}
