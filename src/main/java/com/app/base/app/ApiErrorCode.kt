package com.app.base.app

/**
 * The group server's business error codes that screens react to by more than a message.
 */
enum class ApiErrorCode(private val value: Int, val message: String) {
    /** The post was deleted. */
    EQ_PostNotExist(18009, "该帖子已被删除"),
    /** The group changed while the request ran (for example the like state). */
    EQ_GroupInfoChanged(18010, "圈子信息已变更"),
    /** The post is still being published. */
    EQ_PostIsPubing(18011, "帖子正在发布中"),
    EQ_SelfNotInGroupError(18012, "你已不在该圈子中"),
    EQ_OtherNotInGroupError(18013, "对方已不在该圈子中"),
    EQ_SuperGroupLimited(18014, "关联的超级圈数量已达上限"),
    EQ_PostShielding_18056(18056, "该帖子已被屏蔽"),
    EQ_PostShielding_18057(18057, "该帖子已被屏蔽"),
    EQ_ACTIVITY_DEL_ERROR_530044(530044, "该活动已被删除"),
    EQ_POST_DEL_ERROR_570027(570027, "该帖子已被删除");

    val code: Int
        @JvmName("codeValue") get() = value

    fun code(): Int = value

    fun value(): Int = value

    companion object {
        /** The known code, or null for a code no screen treats specially. */
        @JvmStatic
        fun of(code: Int): ApiErrorCode? = values().firstOrNull { it.value == code }
    }
}
