/*
 * Holder for header rows (type 6), built on ContainerViewHolder.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class HeaderViewHolder(itemView: View) : ContainerViewHolder(itemView)
