/*
 * Room converter pair that stores a string list as JSON text and parses it back.
 */
package cn.garbevel.syyapp.main.data

import android.text.TextUtils
import androidx.room.TypeConverter
import com.app.base.data.utils.JsonUtils
import com.google.gson.reflect.TypeToken

class StringListConvert {

    @TypeConverter
    fun listToString(list: List<String>): String {
        // An empty list stores "", and stringToList maps null or "" to an empty list, so an empty
        // list comes back empty.
        if (list.isEmpty()) {
            return ""
        }
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToList(string: String?): List<String> {
        if (TextUtils.isEmpty(string)) {
            return emptyList()
        }

        return JsonUtils.fromType(string, object : TypeToken<List<String>>() {}.type)
    }
}
