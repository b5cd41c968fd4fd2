/*
 * Binds the end-of-list row. The Boolean item is ignored, and navHeight becomes the bottom padding
 * of the row's text.
 */
package com.app.base.label

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.R
import javax.inject.Inject

class LabelNoMoreBinder @Inject constructor() :
  BaseDataAdapter<Boolean, ContainerViewHolder>() {

  /**
   * This is read on every bind, so it only affects rows bound after it is set; 0 adds no bottom
   * padding.
   */
  var navHeight: Int = 0

  override fun onBindViewHolder(holder: ContainerViewHolder, item: Boolean) {
    (holder.findView(R.id.tvLoadMore) as TextView)
      .setPadding(0, 0, 0, navHeight)
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): ContainerViewHolder {
    return ContainerViewHolder(
      inflater.inflate(R.layout.app_base_item_no_more_label, parent, false)
    )
  }
}
