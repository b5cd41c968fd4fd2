/*
 * Holder for content rows (type 3), built on ContainerViewHolder.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class PreviewContentViewHolder(itemView: View) : ContainerViewHolder(itemView)
