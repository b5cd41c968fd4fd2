/*
 * Room type converters that store a list of TextTag as a JSON array column. A null list is written
 * as an empty string, and an empty or null column reads back as an empty ArrayList rather than
 * null.
 */
package com.app.base.router

import android.text.TextUtils
import androidx.room.TypeConverter
import com.app.base.data.models.TextTag
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ArticleItemsConverter {

  @TypeConverter
  fun articles2Json(list: List<TextTag>?): String {
    return if (list == null) "" else GsonUtils.toJson(list)
  }

  @TypeConverter
  fun json2Articles(json: String?): List<TextTag> {
    return if (TextUtils.isEmpty(json)) {
      ArrayList()
    } else {
      // The TypeToken keeps the TextTag element type, so Gson builds TextTag objects for the list.
      val type = object : TypeToken<List<TextTag>>() {}.type
      Gson().fromJson(json, type)
    }
  }
}
