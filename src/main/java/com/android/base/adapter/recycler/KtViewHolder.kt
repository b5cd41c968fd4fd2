package com.android.base.adapter.recycler

import android.view.View
import kotlinx.android.extensions.LayoutContainer

/** A [BaseViewHolder] whose row views can also be reached by their synthetic names. */
open class KtViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer
