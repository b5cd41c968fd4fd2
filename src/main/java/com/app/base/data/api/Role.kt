package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * A member's role in a group; the server sends it as its number (0 member, 30 manager, 60 owner). The member list reads
 * the ordinal (2 manager, 3 owner).
 */
enum class RoleEnum(val value: Int) {
    @SerializedName("0")
    NORMAL(0),

    @SerializedName("40")
    OPERATOR(40),

    @SerializedName("30")
    MANAGER(30),

    @SerializedName("60")
    GROUPOWNER(60);

    companion object {
        /** The owner and manager under the names the avatar badge uses. */
        @JvmField
        val OWNER = GROUPOWNER

        @JvmField
        val ADMIN = MANAGER
    }
}

fun RoleEnum.coverValue(): Int = value

@JvmName("coverValueOf")
fun coverValue(role: RoleEnum): Int = role.value

/** An unknown number is a plain member. */
fun Int.toRole(): RoleEnum = RoleEnum.values().firstOrNull { it.value == this } ?: RoleEnum.NORMAL

@JvmName("toRoleOf")
fun toRole(value: Int): RoleEnum = value.toRole()
