/*
 * Binds a title row of the label management page: the String item becomes the text of
 * tagsManagerTitle, which is made visible first.
 */
package com.app.base.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import javax.inject.Inject

/**
 * 标签管理页标题
 */
class LabelTitleBinder @Inject constructor() :
  BaseDataAdapter<String, ContainerViewHolder>() {

  override fun onBindViewHolder(holder: ContainerViewHolder, item: String) {
    // Visibility is set on every bind instead of relying on the state the layout was inflated
    // with; the meaning of the last argument comes from ViewUtils.
    ViewUtils.setVisibility(holder.findView(R.id.tagsManagerTitle) as TextView, View.VISIBLE, 1)
    (holder.findView(R.id.tagsManagerTitle) as TextView).text = item
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): ContainerViewHolder {
    return ContainerViewHolder(
      inflater.inflate(R.layout.app_base_item_label_title, parent, false)
    )
  }
}
