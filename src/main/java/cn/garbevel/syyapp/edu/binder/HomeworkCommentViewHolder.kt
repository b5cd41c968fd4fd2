/*
 * Plain container holder for homework comment rows, with no behaviour of its own.
 */
package cn.garbevel.syyapp.edu.binder

import android.view.View
import com.android.base.recycler.ContainerViewHolder

class HomeworkCommentViewHolder(itemView: View) : ContainerViewHolder(itemView)
