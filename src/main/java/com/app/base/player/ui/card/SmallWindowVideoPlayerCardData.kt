/*
 * Mutable holder for the small-window card's display state, with empty-string defaults.
 */
package com.app.base.player.ui.card

data class SmallWindowVideoPlayerCardData(
    var isShow: Boolean = true,
    var isFromMainPage: Boolean = false,
    var photo: String = "",
    var nick: String = "",
    var videoUrl: String = "",
    var userId: String = ""
)
