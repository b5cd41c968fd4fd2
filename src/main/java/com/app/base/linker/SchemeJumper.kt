/*
 * Turns a push-notification JSON payload into navigation to the main screen route.
 * handlePushingMessageJump parses the string into ExtraInfo. handExtraInfo then reads the query
 * string of page_url, maps the page parameter to an integer action and picks up group and activity
 * ids. It always routes with all three extras, even when the URL gives none of them.
 */
package com.app.base.linker

import android.content.Context
import com.android.base.utils.common.Lang
import com.android.base.utils.common.ifNotEmpty
import com.app.base.AppContext
import com.app.base.data.utils.JsonUtils
import kotlin.jvm.JvmStatic
import timber.log.Timber

object SchemeJumper {
    private const val INTERNAL_HOST = "push.example"
    private const val INTERNAL_SCHEME = "shutterbugspush"
    private const val PAGE_KEY = "page"

    private const val AID_KEY = "aid"
    private const val GID_KEY = "gid"

    private const val PAGE_home = "home"
    private const val PAGE_mixfeed = "mixfeed"
    private const val PAGE_applylist = "applylist"
    private const val PAGE_COMMENT = "comment"
    private const val PAGE_reply = "reply"


    /** 消息推送跳转 **/
    @JvmStatic
    fun handlePushingMessageJump(appContext: Context, jumpInfo: String?) {
        // Null or empty payloads, and JSON that parses to null, lead to no navigation.
        if (jumpInfo.isNullOrEmpty()) {
            return
        }
        Timber.d(" jumpInfo   $jumpInfo")
        val extraInfo = JsonUtils.fromJson(jumpInfo, ExtraInfo::class.java)
        if (extraInfo != null) {
            handExtraInfo(appContext, extraInfo)
        }
    }

    private fun handExtraInfo(context: Context, extraInfo: ExtraInfo) {
        Lang.ifNonNull(extraInfo.data) {
            Timber.d("handExtraInfo  page url  %s", page_url)
            // Defaults apply when the URL has no query or no matching keys: skip stays 4, the same
            // value as the comment page, and both ids stay empty strings.
            var skip = 4
            var mGroupId = ""
            var mActivityId = ""
            // Only the text between the first and second '?' is parsed. For example,
            // "x?page=reply&gid=12" yields skip 5, group id "12" and an empty activity id.
            page_url.split("?").ifNotEmpty {
                if (size > 1) {
                    val params = this[1].split("&")
                    for (item in params) {
                        val itemList = item.split("=")
                        // Pieces without exactly one '=' are ignored, while "gid=" yields an empty
                        // id. Values are not URL-decoded, and a repeated key overwrites the
                        // earlier value.
                        if (itemList.size == 2) {
                            if (itemList[0] == PAGE_KEY) {
                                if (itemList[1] == PAGE_COMMENT) {
                                    skip = 4

                                } else if (itemList[1] == PAGE_reply) {
                                    skip = 5

                                } else if (itemList[1] == PAGE_home) {
                                    skip = 6

                                } else if (itemList[1] == PAGE_mixfeed) {
                                    skip = 8
                                } else if (itemList[1] == PAGE_applylist) {
                                    // Unrecognised page values leave skip at whatever it held
                                    // before.
                                    skip = 7
                                }
                            } else if (itemList[0] == GID_KEY) {
                                mGroupId = itemList[1]

                            } else if (itemList[0] == AID_KEY) {
                                mActivityId = itemList[1]
                            }
                        }
                    }
                }
            }
            Timber.d(" skip = $skip  group id =$mGroupId   activity = $mActivityId")
            // Empty ids are still passed as extras, so the receiving screen must treat empty
            // strings as absent.
            AppContext.appRouter().build("/app_main/main").withInt("action_key", skip)
                .withString("group_id_key", mGroupId)
                .withString("activity_id_key", mActivityId)
                .navigation()
        }
    }
}
