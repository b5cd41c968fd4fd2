package com.app.base.data.api

/**
 * Only postId can be reassigned; Items keeps its constructed list.
 */
data class UpdatedLabels(
    val Items: List<LabelBean> = emptyList(),
    var postId: String = "",
    )
