/*
 * Holder for image rows (type 4), built on ContainerViewHolder.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View

import com.android.base.recycler.ContainerViewHolder

class MediaViewHolder(itemView: View) : ContainerViewHolder(itemView)
