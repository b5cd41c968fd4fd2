/*
 * Holds one Comment under the field Info.
 */
package cn.garbevel.syyapp.main.data.models

/**
 * Info is nullable, so readers must handle a response with no Comment.
 */
data class AddCommentResponse(val Info: Comment?)
