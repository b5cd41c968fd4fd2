package com.app.base.data.models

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
 * 群组成员的精简信息，按 UserId 判等
 */
@Parcelize
data class SimpleGroupUser(
	val Id: Int = 0,
	val UserId: String = "",

	val GroupId: String = "", // 组id
	var Name: String = "",
	var OName: String = "",
	val Image: String = "",
	val showBottomLine: Boolean = false,
	var startIndex: Int = 0,
	var endIndex: Int = 0,

	var Role: RoleEnum = RoleEnum.NORMAL,
) : Parcelable {

	/**
	 * Equality uses UserId alone, so entries that differ in Name, Role or indexes still count as
	 * one member in sets and lists.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is SimpleGroupUser) return false
		return TextUtils.equals(other.UserId, this.UserId)
	}

	/**
	 * Hashes only UserId to stay consistent with equals.
	 */
	override fun hashCode(): Int {
		return UserId.hashCode()
	}

	// 优先使用备注名，为空时退回 Name，前缀 "@" 并着色
	fun getSpannedName(): Spannable {
		val name =
			DataContext.getInstance().getRemarkName(UserId, OName).takeIf {
				// A null or empty remark name falls back to Name.
				!TextUtils.isEmpty(it)
			} ?: Name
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
