/*
 * Builds clickable, styled description text for a media list and stores it in a MediaDescription.
 * With more than two described items, it makes a full text that ends in a fold link and a two-item
 * text that ends in an expand link; otherwise it sets only the folded text. The links read
 * onFoldClick and onExpandClick when clicked, so those callbacks can be assigned after building.
 */
@file:JvmName("UtilsKt")

package cn.garbevel.syyapp.publish.presentation.photo

import android.graphics.Color

import androidx.fragment.app.Fragment

import com.app.base.router.PublishMedia
import com.app.base.utils.createWeakClickableSpan
import com.blankj.utilcode.util.SpanUtils

fun buildDescription(host: Fragment, list: List<PublishMedia>): MediaDescription? {
    // Indexes are taken before filtering, so labels keep their original positions: if only items 0
    // and 2 have descriptions, they read 图1 and 图3.
    val mixedList = list
            .mapIndexed { index: Int, media: PublishMedia -> Pair(index, media) }
            .filter { it.second.description.isNotEmpty() }

    // Returns null when no item has a description.
    if (mixedList.isEmpty()) return null
    val mediaDescription = MediaDescription()

    // More than two entries get an expanded and a folded text, otherwise only the full text is shown
    if (mixedList.size > 2) {
        buildSpanUtils(mixedList, host, mediaDescription)
                .append("收起")
                .setClickSpan(createWeakClickableSpan(host) {
                    mediaDescription.onFoldClick?.invoke()
                })
                .create()
                .apply {
                    mediaDescription.expandedDesc = this
                }
        // The folded text holds only the first two described items.
        buildSpanUtils(mixedList.subList(0, 2), host, mediaDescription)
                .append("展开全文")
                .setClickSpan(createWeakClickableSpan(host) {
                    mediaDescription.onExpandClick?.invoke()
                })
                .create()
                .apply {
                    mediaDescription.foldedDesc = this
                }
    } else {
        buildSpanUtils(mixedList, host, mediaDescription)
                .create()
                .apply {
                    mediaDescription.foldedDesc = this
                }
    }
    return mediaDescription
}

private fun buildSpanUtils(list: List<Pair<Int, PublishMedia>>, fragment: Fragment, description: MediaDescription?): SpanUtils {
    val photoStoryColor = Color.parseColor("#575757")
    val builder = SpanUtils()
    for (num in list) {
        builder.append("图${num.first + 1}  ")
                .setClickSpan(createWeakClickableSpan(fragment) {
                    description!!
                })
                .append(num.second.description)
                .setForegroundColor(photoStoryColor)
                .appendLine()
    }
    return builder
}
