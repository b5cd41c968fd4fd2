/*
 * Holds compile-time constants for message versions, deleted states and numeric message type
 * codes, plus an extension that copies a MessageV2 into an UpdateStateMessage. Callers inline the
 * const values at compile time. The JvmName keeps the Java-facing class name MessageKt instead of
 * the default MessageKtKt.
 */
@file:JvmName("MessageKt")

package cn.garbevel.syyapp.main.data

const val MSG_V1 = 1

const val MSG_V2 = 2

const val AUDIO_MSG_TAG = "[语音]"

const val MSG_STATE_POST_DELETED = 1

const val MSG_STATE_COMMENT_DELETED = 2

const val MSG_STATE_TARGET_DELETED = 3

/**
 * Type codes run from 101 to 103 and from 200 to 219 with no gaps. Many names repeat their own
 * value as a suffix.
 */
const val MSG_TYPE_GROUP_MSG_NORMAL_101 = 101

const val MSG_TYPE_CALLPUBLISH = 102

const val MSG_TYPE_NEW_MEMBER_POSTTASK = 103

const val MSG_TYPE_COMMON_OP_COMMENT_200 = 200

const val MSG_TYPE_COMMON_OP_REPLAY_201 = 201

const val MSG_TYPE_GROUP_OP_RECEIVED_202 = 202

const val MSG_TYPE_GROUP_OP_PERMITTED_203 = 203

const val MSG_TYPE_CALLPUBLISH_OP_NOTICE = 204

const val MSG_TYPE_GROUP_OP_RECEIVED205 = 205

const val MSG_TYPE_GROUP_OP_RENAMEGROUP206 = 206

const val MSG_TYPE_GROUP_OP_SUPER_GROUP_RELATION_207 = 207

const val MSG_TYPE_GROUP_OP_SUPER_GROUP_DEL_RELATION_208 = 208

const val MSG_TYPE_GROUP_OP_SUPER_GROUP_RELATION_INVITATION_209 = 209

const val MSG_TYPE_GROUP_OP_POST_AT_USER_210 = 210

const val MSG_TYPE_GROUP_OWNER_CHANGED_211 = 211

const val MSG_TYPE_GROUP_OP_RECOMMEND_TO_SUPER_212 = 212

const val MSG_TYPE_GROUP_AUTOCREATE_SUBGROUP_FOR_OWNER_213  = 213

const val MSG_TYPE_GROUP_AUTOCREATE_SUBGROUP_FULL_214 = 214

const val MSG_TYPE_GROUP_MANAGER_GRANTED_215 = 215

const val MSG_TYPE_GROUP_MANAGER_GRANTED_216 = 216

const val MSG_TYPE_GROUP_MANAGER_GRANTED_217 = 217

const val MSG_TYPE_FOLLOW_SUPER_GROUP_STATE_218 = 218

const val MSG_TYPE_ALLOCATE_TO_NORMAL_GROUP_219 = 219

/**
 * Arguments are passed by position, so their order must match UpdateStateMessage's constructor. If
 * two parameters of the same type were swapped there, this would still compile but would exchange
 * their values.
 */
fun MessageV2.toUpdateStateMessage() = UpdateStateMessage(oId,
        changeList,
        isRead,
        fromUserHurl,fromUserId, fromUserName,
        toUserHurl, toUserId, toUserName, seqId,
        type,resURLs,resIds, content, version,msgContent,bzGroupType)
