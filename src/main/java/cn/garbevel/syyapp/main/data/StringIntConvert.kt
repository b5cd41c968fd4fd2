/*
 * Room converter pair that stores a nullable integer list as JSON text and parses it back.
 */
package cn.garbevel.syyapp.main.data

import android.text.TextUtils
import androidx.room.TypeConverter
import com.app.base.data.utils.JsonUtils
import com.google.gson.reflect.TypeToken

class StringIntConvert {

    @TypeConverter
    fun listToString(list: List<Int>?): String {
        // Null and empty lists both store "", which stringToList turns into null rather than an
        // empty list.
        if (list.isNullOrEmpty()) {
            return ""
        }
        return JsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToList(string: String?): List<Int>? {
        if (TextUtils.isEmpty(string)) {
            return null
        }

        return JsonUtils.fromType(string, object : TypeToken<List<Int>>() {}.type)
    }
}
