/*
 * Holder for preview rows with unknown types; adds nothing to ContainerViewHolder.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class EmptyViewHolder(itemView: View) : ContainerViewHolder(itemView)
