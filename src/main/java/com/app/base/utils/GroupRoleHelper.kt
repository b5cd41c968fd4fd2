/*
 * Works out a user's role in a group, with the owner taking precedence over an admin match, and
 * tests integer permission codes; a null list always counts as no match. Managers and owners pass
 * the manage and group checks whatever their codes.
 */
package com.app.base.utils

import android.text.TextUtils
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.GroupInfo

class GroupRoleHelper {

    companion object {
        @JvmStatic
        val instance = GroupRoleHelper()
    }

    /**
     * Any admin ID equal to userId gives MANAGER; a null or empty list gives NORMAL.
     */
    private fun resolveRole(userId: String, admins: List<String>?): RoleEnum {
        var result = RoleEnum.NORMAL
        admins?.let {
            for (admin in it) {
                if (TextUtils.equals(admin, userId)) {
                    result = RoleEnum.MANAGER
                }
            }
        }
        return result
    }

    fun resolveOwnerRole(userId: String, ownerId: String?, admins: List<String>? = null): RoleEnum {
        // TextUtils.equals treats a null ownerId as unequal to any userId, so the admin list
        // decides.
        var result = if (TextUtils.equals(ownerId, userId)) {
            RoleEnum.GROUPOWNER
        } else {
            resolveRole(userId, admins)
        }
        return result
    }

    private fun containsCode(codes: List<Int>?, target: Int): Boolean {
        return codes?.contains(target) ?: false
    }

    fun hasPermission104(codes: List<Int>?): Boolean = containsCode(codes, 104)

    fun hasPermission103(codes: List<Int>?): Boolean = containsCode(codes, 103)

    fun hasPermission105(codes: List<Int>?): Boolean = containsCode(codes, 105)

    fun hasPermission101(codes: List<Int>?): Boolean = containsCode(codes, 101)

    /**
     * Managers and owners pass whatever the codes; everyone else (and a caller with the codes alone) needs code 101.
     */
    fun hasManagePermission(codes: List<Int>?, role: RoleEnum = RoleEnum.NORMAL): Boolean {
        return role == RoleEnum.MANAGER || role == RoleEnum.GROUPOWNER || containsCode(codes, 101)
    }

    fun hasGroupPermission(codes: List<Int>?, role: RoleEnum = RoleEnum.NORMAL): Boolean {
        // Follows the same rule as hasManagePermission but checks code 102 instead of 101.
        return role == RoleEnum.MANAGER || role == RoleEnum.GROUPOWNER || containsCode(codes, 102)
    }

    fun applyManagerRole(commentItem: CommentBakItem, codes: List<Int>?): CommentBakItem {
        // The item is changed in place and returned; without code 105 its role is left as it was.
        if (containsCode(codes, 105)) {
            commentItem.role = RoleEnum.MANAGER
        }

        return commentItem
    }

    fun getUserRole(userId: String, group: GroupInfo?): RoleEnum {
        // A null group gives NORMAL; otherwise the result matches resolveOwnerRole on the group's
        // owner and admin list.
        if (group == null) {
            return RoleEnum.NORMAL
        }
        return if (!TextUtils.equals(group.ownerId, userId)) resolveRole(userId, group.admin) else RoleEnum.GROUPOWNER
    }

    fun containsUserId(userId: String, ids: List<String>?): Boolean {
        // Returns at the first equal ID; a null or empty list gives false.
        ids?.forEach {
            if (TextUtils.equals(it, userId)) {
                return true
            }
        }
        return false
    }
}
