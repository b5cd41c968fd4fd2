/*
 * Decoded payload of mapV2MessageIdList: post id strings, defaulting to empty.
 */
package cn.garbevel.syyapp.main.data

data class MappedMessageId (val PostIds: List<String> = emptyList())
