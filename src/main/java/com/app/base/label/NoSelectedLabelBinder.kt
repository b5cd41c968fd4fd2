/*
 * Adapter that inflates the app_base_item_no_selected_label row for each Int item. The item value
 * is never read, so only how many items there are matters.
 */
package com.app.base.label

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.R
import javax.inject.Inject

class NoSelectedLabelBinder @Inject constructor(
) : BaseDataAdapter<Int, ContainerViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ContainerViewHolder(inflater.inflate(R.layout.app_base_item_no_selected_label, parent, false))

    override fun onBindViewHolder(holder: ContainerViewHolder, item: Int) {
        // Static layout, nothing to bind
    }
}
