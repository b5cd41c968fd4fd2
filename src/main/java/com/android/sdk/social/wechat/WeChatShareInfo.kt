package com.android.sdk.social.wechat

/**
 * What is shared to WeChat: a web page (title, description, url, thumbnail) and where to
 * (scene: 0 a chat, 1 the moments, 2 the favourites). Url, WebPage and Builder are the names
 * callers make it under.
 */
open class WeChatShareInfo {

    var scene: Int = 0
        private set
    var title: String? = null
        private set
    var description: String? = null
        private set
    var url: String? = null
        private set
    var thumbData: ByteArray? = null
        private set

    fun setScene(scene: Int) = apply { this.scene = scene }
    fun setTitle(title: String?) = apply { this.title = title }
    fun setDescription(description: String?) = apply { this.description = description }
    fun setUrl(url: String?) = apply { this.url = url }
    fun setWebpageUrl(url: String?) = apply { this.url = url }
    fun setThumbData(thumbData: ByteArray?) = apply { this.thumbData = thumbData }

    class Url : WeChatShareInfo()
    class WebPage : WeChatShareInfo()
    class Builder : WeChatShareInfo()
}
