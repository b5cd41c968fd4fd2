package com.app.base.data.models

fun Tag.toGroupTag(): GroupTag {
    // groupId and ownerId are passed by position, so they must match the order of GroupTag's first
    // two parameters.
    return GroupTag(
            groupId,
            ownerId,
            activityId = activityId,
            type = this.type,
            skipType = skipType,
            fromSuperGroupHomeToActivityDetail = fromSuperGroupHomeToActivityDetail)
}

fun Tag.toPublishTag(): PublishPostTag {
    return PublishPostTag(activityId = activityId,
            activityTitle = activityTitle,
            superGroupId = superGroupId,
            groupId = groupId,
            postId = postId,
            activityType = activityType,
            h5Url = h5Url)
}

fun PublishPostTag.toRawTag(): Tag {
    // Only these five fields are copied back. postId, activityType and every other field take
    // Tag's defaults.
    return Tag(activityId = activityId,
            superGroupId = superGroupId,
            groupId = groupId,
            activityTitle = activityTitle,
            h5Url = h5Url)
}
