/*
 * Room type converter that stores an Int list as JSON text. A null or empty list is written as an
 * empty string, and null or empty text is read back as null.
 */
package io.im.android.sdk.base.db

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class StringIntConvert {
    @TypeConverter
    fun listToString(list: List<Int>?) :String{
        if(list == null || list.isEmpty()) {
            return ""
        }
        return JsonUtils.toJson(list)
    }
    @TypeConverter
    fun stringToList(string: String?) :List<Int>? {
        if(TextUtils.isEmpty(string)) {
            return null
        }
        return JsonUtils.fromType<List<Int>>(string,object : TypeToken<List<Int>>(){}.type)
    }
}
