/*
 * Top-level constant of two, reached from Java through class ActivityItemBinderKt.
 */
@file:JvmName("ActivityItemBinderKt")

package cn.garbevel.syyapp.main.presentation.feed

const val MAX_ACTIVITY_SIZE = 2
