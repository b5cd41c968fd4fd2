/*
 * Room type converter that stores a String list as JSON text. An empty list is written as an empty
 * string, and null or empty text is read back as an empty list.
 */
package io.im.android.sdk.base.db

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class StringListConvert {
    @TypeConverter
    fun listToString(list: List<String>) :String{
        if(list.isEmpty()) {
            return ""
        }
        return JsonUtils.toJson(list)
    }
    @TypeConverter
    fun stringToList(string: String?) :List<String> {
        if(TextUtils.isEmpty(string)) {
            return emptyList()
        }
        return JsonUtils.fromType(string,object : TypeToken<List<String>>(){}.type)
    }
}
