/*
 * View-type codes that EditingAdapter uses to tell photo rows from the add cell.
 */
@file:JvmName("EditingAdapterKt")

package cn.garbevel.syyapp.publish.presentation.edit

const val TYPE_PHOTO = 1

const val TYPE_ADD = 2
