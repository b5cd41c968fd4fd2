/*
 * Holds an article as a Room row in the "article" table, a Gson model and a Parcelable, with its
 * body kept as an ordered list of TextTag items. The integer state records publish progress, and
 * the paired setter, checker and property helpers read and write it. Equality and hashing key on
 * localId first, then on the server Id. checkMediaLost and syncTitleData inspect or repair the
 * content list before it is shown or submitted.
 */
package com.app.base.router

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.models.TextTag
import com.blankj.utilcode.util.FileUtils
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "article")
@TypeConverters(ArticleItemConverter::class, ArticleItemsConverter::class)
@Parcelize
data class XngArticle(
	@SerializedName("Id")
	@ColumnInfo(name = "Id")
	var id: String = "",
	@PrimaryKey
	@ColumnInfo(name = "local_id")
	var localId: String = "",
	@ColumnInfo(name = "cover")
	var cover: TextTag? = null,
	@ColumnInfo(name = "item_list")
	@SerializedName("Content")
	var content: MutableList<TextTag> = mutableListOf(),

	@SerializedName("UpdateTime")
	@ColumnInfo(name = "UpdateTime")
	var updateTime: Long = 0,

	// 状态：已发布，发布中，发布失败，素材丢失
	var state: Int = 0,

	@Ignore
	var postId: String = "",

	/** The group the article is posted to (set before a local article is submitted again). */
	@Ignore
	var groupId: String = ""
	): Parcelable {

	/**
	 * Hash uses localId first, then Id; 0 when both are empty.
	 */
	override fun hashCode(): Int {
		return if (localId.isNotEmpty()) {
			localId.hashCode()
		} else if(id.isNotEmpty()) {
			id.hashCode()
		} else {
			0
		}
	}

	/**
	 * Articles match when both share a non-empty localId, or else a non-empty Id. When neither
	 * matches, Any.equals applies, so only the same instance is equal.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other == null || other !is XngArticle) {
			false
		} else if (localId.isNotEmpty() && other.localId == localId) {
			true
		} else if (id.isNotEmpty() && other.id == id) {
			true
		} else {
			super.equals(other)
		}
	}

	/**
	 * State codes are 0 published, 1 publishing, 2 failed and 3 media lost. The default of 0 means
	 * a freshly built article reads as published.
	 */
	fun setArticlePublished() { state = 0 }
	fun isArticlePublished(): Boolean { return state == 0 }
	fun setArticlePublishing() { state = 1 }
	fun isArticlePublishing(): Boolean { return state == 1 }
	fun setArticleFailed() { state = 2 }
	fun isArticleFailed(): Boolean { return state == 2 }
	fun setArticleMediaLost() { state = 3 }
	fun isArticleMediaLost(): Boolean { return state == 3 }

	// The same states as properties, the form most callers read.
	val isArticlePublished: Boolean @JvmName("articlePublished") get() = state == 0
	val isArticlePublishing: Boolean @JvmName("articlePublishing") get() = state == 1
	val isArticleFailed: Boolean @JvmName("articleFailed") get() = state == 2
	val isArticleMediaLost: Boolean @JvmName("articleMediaLost") get() = state == 3

	// 检查文件是否丢失
	fun checkMediaLost(): Boolean {
		// An article with no items never counts as lost.
		if (content.isEmpty()) return false

		var lost = false
		for (media in content) {
			// Only local media are checked against the file system. The loop finishes without
			// breaking, so one missing file makes the result true.
			if (media.isLocalMedia() && !FileUtils.isFileExists(media.url)) {
				lost = true
			}
		}
		return lost
	}

	// 是否由帖子转成的文章
	fun fromPost2Article(): Boolean {
		// postId is @Ignore, so it is never stored in Room and is non-empty only on instances that
		// were filled in memory.
		return postId.isNotEmpty()
	}

	/**
	 * 校验标题是否存在，不存在时在开头插入标题
	 */
	fun syncTitleData() {
		val title = content.find { it.isTitle() }
		// When no title item exists, a "title" TextTag with a new local id is inserted at index 0,
		// so the title always leads the content.
		if (title == null) {
			content.add(0, TextTag("title", localId = DimenUtils.generateLocalId()))
		}
	}


}
