/*
 * User entry with an id, a name and an image; @Parcelize generates the Parcelable code.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Callers(val UserId: String,
val Name: String,
val Image: String) : Parcelable
