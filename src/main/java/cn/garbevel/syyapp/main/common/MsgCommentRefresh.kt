/*
 * Declares an empty class, so an instance carries nothing beyond its type.
 */
package cn.garbevel.syyapp.main.common

class MsgCommentRefresh
