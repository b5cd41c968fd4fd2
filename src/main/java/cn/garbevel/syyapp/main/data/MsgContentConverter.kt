/*
 * Room converters that store a MsgContent as one Gson JSON string and read it back.
 */
package cn.garbevel.syyapp.main.data

import android.text.TextUtils
import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 数据库数据转化
 */
class MsgContentConverter {

    @TypeConverter
    fun json2Msg(json: String?): MsgContent {
        // Null or empty JSON, as written for a null message, reads back as a default MsgContent.
        if (TextUtils.isEmpty(json)) {
            return MsgContent()
        }
        val type = object : TypeToken<MsgContent>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun msg2Json(msg: MsgContent?): String {
        if (msg == null) return ""
        return GsonUtils.toJson(msg)
    }
}
