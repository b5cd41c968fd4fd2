// Helpers only the main comment and feed inputs use, in the package their callers import.
package com.app.base.utils

import com.app.base.data.models.TextTag
import com.app.base.upload.video.bean.MediaBean

/** An uploaded voice message as the audio tag of a comment's rich content. */
fun MediaBean.toTextTag(): TextTag = TextTag(tag = "audio", id = id.toString(), url = url ?: "", duration = du.toInt())

fun TextTagSpans.toAudioTag(bean: MediaBean): TextTag = bean.toTextTag()
