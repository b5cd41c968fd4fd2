package com.android.base.adapter.pager

import android.view.View
import kotlinx.android.extensions.LayoutContainer

/** The view of one page of a [ViewPagerAdapter]. */
open class KtViewHolder(override val containerView: View) : LayoutContainer {
    val itemView: View get() = containerView
}
