/*
 * Packs a group id, owner id, title, RoleEnum role and superGroupOwnerAt flag into one immutable
 * Parcelable value.
 */
package com.app.base.data.models

import android.os.Parcelable

import com.app.base.data.api.RoleEnum

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AtGroupUserBundle(
    val groupId: String,
    val ownerId: String,
    val title: String,
    val role: RoleEnum,
    val superGroupOwnerAt: Boolean
) : Parcelable
