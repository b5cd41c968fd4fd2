/*
 * Gson type token that captures the generic ArrayList<String?> type despite type erasure.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String?>?>()
