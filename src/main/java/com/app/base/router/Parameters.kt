/*
 * Defines article publishing-state codes and extension functions that turn text tags into article
 * text or media items and a picked medium into a MixMedia record.
 */
package com.app.base.router

import com.app.base.data.api.MixMedia
import com.app.base.data.models.TextTag
import com.bilibili.boxing.model.entity.BaseMedia

/**
 * State codes run 0 to 3: published, publishing, failed and media loss.
 */
const val ARTICLE_STATE_PUBLISHED = 0

const val ARTICLE_STATE_PUBLISHING = 1

const val ARTICLE_STATE_FAILED = 2

const val ARTICLE_STATE_MEDIA_LOSS = 3


@Suppress("unused")
fun TextTag.toTextItem() = ArticleItemText(tag = tag, text = text)

// Videos map to media type 0, everything else to 1
@Suppress("unused")
fun PublishMedia.toMixMedia() = MixMedia(
    typeOfMedia = if (type == BaseMedia.TYPE.VIDEO) {
        0
    } else {
        1
    },
    localLgPath = uri.path ?: "",
    localSmPath = uri.path ?: "",
    originRemoteLgPath = uri.path ?: "",
    originRemoteSmPath = uri.path ?: "",
    originRemoteBigVideo = uri.path ?: "",
)

/**
 * The tag's id becomes mediaId, so the item points to its medium by id.
 */
@Suppress("unused")
fun TextTag.toMediaItem() = ArticleItemMedia(
    tag = tag,
    mediaId = id,
)
