package com.android.base.utils.android.views

import android.view.View

// The view helpers in the form that takes the views as arguments, for callers whose receiver is no view.

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun visible(vararg views: View?) = views.forEach { it?.visible() }

fun setSize(view: View, width: Int, height: Int) = view.setSize(width, height)

fun setClickListener(view: View, action: (View) -> Unit) = view.onClick(action)

fun setClickAction(view: View, action: (View) -> Unit) = view.onClick(action)

fun goneAll(vararg views: View?) = gone(*views)

fun hideViews(vararg views: View?) = gone(*views)

fun showViews(vararg views: View?) = visible(*views)
