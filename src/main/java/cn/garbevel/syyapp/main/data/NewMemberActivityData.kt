/*
 * Carries an activity's id, title and template as a Parcelable, with every field nullable.
 */
package cn.garbevel.syyapp.main.data

import android.annotation.SuppressLint
import android.os.Parcelable

import com.app.base.data.models.ActivityTemplate

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the CREATOR that lint would otherwise flag as missing.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class NewMemberActivityData(
    val ActivityId: String? = null,
    val Title: String? = null,
    val TemplateID: String? = null,
    val TemplateInfo: ActivityTemplate? = null
) : Parcelable
