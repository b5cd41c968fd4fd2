/*
 * Room converter pair that stores a string-to-string map as JSON object text and parses it back.
 */
package cn.garbevel.syyapp.main.data

import android.text.TextUtils
import androidx.room.TypeConverter
import com.app.base.data.utils.JsonUtils
import com.google.gson.reflect.TypeToken

class StringMapConvert {

    @TypeConverter
    fun listToString(list: Map<String, String>): String {
        // An empty map stores "", which stringToList turns back into an empty map without parsing.
        if (list.isEmpty()) {
            return ""
        }
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToList(string: String?): Map<String, String> {
        if (TextUtils.isEmpty(string)) {
            return emptyMap()
        }

        return JsonUtils.fromType(string, object : TypeToken<Map<String, String>>() {}.type)
    }
}
