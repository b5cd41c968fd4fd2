/*
 * Room type converters that store a single TextTag as a JSON column. A null TextTag is written as
 * an empty string, and an empty or null column reads back as a default TextTag rather than null.
 */
package com.app.base.router

import android.text.TextUtils
import androidx.room.TypeConverter
import com.app.base.data.models.TextTag
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ArticleItemConverter {

  @TypeConverter
  fun articlesJson(article: TextTag?): String {
    return if (article == null) "" else GsonUtils.toJson(article)
  }

  @TypeConverter
  fun json2Article(json: String?): TextTag {
    return if (TextUtils.isEmpty(json)) {
      TextTag()
    } else {
      val type = object : TypeToken<TextTag>() {}.type
      Gson().fromJson(json, type)
    }
  }
}
