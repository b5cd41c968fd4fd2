/*
 * Holds a user's id, name, text and image as strings and makes them Parcelable, writing and
 * reading the four fields in the same order.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
        var UserId : String = "",
        val Name : String = "",
        val Text : String = "",
        val Image : String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UserId)
        parcel.writeString(Name)
        parcel.writeString(Text)
        parcel.writeString(Image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Must read in writeToParcel's order, and each !! throws NullPointerException if a
            // string read back is null.
            return UserInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
