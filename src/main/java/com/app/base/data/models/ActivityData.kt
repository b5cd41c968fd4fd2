package com.app.base.data.models

/**
 * Only the listed fields are copied; other ActivityData properties are not carried over.
 */
fun ActivityData.converSimpleActivityData() = SimpleActivityData(
    activityId = this.activityId,
    title = this.title,
    image = this.image,
    nodes = this.nodes,
    startTime = this.startTime,
    endTime = this.endTime,
    status = this.status,
    superType = this.superType,
    allowShare = this.allowShare,
    boardID = this.boardID,
)
