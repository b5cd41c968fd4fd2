/*
 * Pairs a message's CommentParams with a read-only list of integer deletions.
 */
package cn.garbevel.syyapp.main.common

import cn.garbevel.syyapp.main.presentation.message.CommentParams

class MsgDeletion(val msgInfo: CommentParams, val deletions: List<Int>)
