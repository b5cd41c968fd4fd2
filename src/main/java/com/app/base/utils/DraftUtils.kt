/*
 * Builds a draft key as the MD5 of groupId followed by userId; draftKey, buildKey and generateKey
 * all return this same value.
 */
package com.app.base.utils

import com.android.base.utils.security.MD5Utils

class DraftUtils {

    companion object {
        //草稿唯一策略 groupid+userid
        fun combineMd5Key(groupId: String?, userId: String?): String {
            // A null or empty id on either side yields an empty string with no hashing.
            return if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) "" else MD5Utils.md5(
                groupId + userId
            )
        }

        // The other names callers give the same key.
        fun draftKey(groupId: String?, userId: String?): String = combineMd5Key(groupId, userId)

        fun buildKey(groupId: String?, userId: String?): String = combineMd5Key(groupId, userId)

        fun generateKey(groupId: String?, userId: String?): String = combineMd5Key(groupId, userId)
    }

}
