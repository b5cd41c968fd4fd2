/*
 * Plain mutable holder pairing a post id with page name and group id.
 */
package com.app.base.data.models

class PostBlockedInfo(
    var postId: String = "",
    var pageName: String = "",
    var groupId: String = ""
)
