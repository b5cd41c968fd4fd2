package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.app.base.R
import com.app.base.data.DataContext
import com.app.base.data.api.RoleEnum
import com.blankj.utilcode.util.ColorUtils
import kotlinx.android.parcel.Parcelize

/**
 * 群组成员的精简信息，按 userId 判等
 */
@Parcelize
data class SimpleGroupUser(
	@SerializedName("Id")
	val id: Int = 0,
	@SerializedName("UserId")
	val userId: String = "",

	@SerializedName("GroupId")
	val groupId: String = "", // 组id
	@SerializedName("Name")
	var name: String = "",
	@SerializedName("OName")
	var oName: String = "",
	@SerializedName("Image")
	val image: String = "",
	val showBottomLine: Boolean = false,
	var startIndex: Int = 0,
	var endIndex: Int = 0,

	@SerializedName("Role")
	var role: RoleEnum = RoleEnum.NORMAL,
) : Parcelable {

	/**
	 * Equality uses userId alone, so entries that differ in Name, role or indexes still count as
	 * one member in sets and lists.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is SimpleGroupUser) return false
		return TextUtils.equals(other.userId, this.userId)
	}

	/**
	 * Hashes only userId to stay consistent with equals.
	 */
	override fun hashCode(): Int {
		return userId.hashCode()
	}

	// 优先使用备注名，为空时退回 Name，前缀 "@" 并着色
	fun getSpannedName(): Spannable {
		val name =
			DataContext.getInstance().getRemarkName(userId, oName).takeIf {
				// A null or empty remark name falls back to Name.
				!TextUtils.isEmpty(it)
			} ?: this.name
		val spannableString = SpannableString("@$name")
		// The span covers the whole text, including the "@".
		spannableString.setSpan(
			ForegroundColorSpan(ColorUtils.getColor(R.color.font_f1)),
			0,
			spannableString.length,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
		)
		return spannableString
	}
}
