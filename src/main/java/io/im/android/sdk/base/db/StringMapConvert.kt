/*
 * Room type converter that stores a map from String to String as JSON text. An empty map is
 * written as an empty string, and null or empty text is read back as an empty map.
 */
package io.im.android.sdk.base.db

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class StringMapConvert{

    @TypeConverter
    fun listToString(list: Map<String,String>) :String{
        if(list.isEmpty()) {
            return ""
        }
        return JsonUtils.toJson(list)
    }
    @TypeConverter
    fun stringToList(string: String?) :Map<String,String> {
        if(TextUtils.isEmpty(string)) {
            return emptyMap()
        }
        return JsonUtils.fromType(string,object : TypeToken<Map<String,String>>(){}.type)

    }
}
