/*
 * A plain KtViewHolder subtype that adds nothing to its base.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import com.android.base.adapter.recycler.KtViewHolder

class ImageItemViewHolder(itemView: View) : KtViewHolder(itemView)
