/*
 * Builds a foldable caption from the descriptions in a media list, labelling each one with its
 * 1-based position in the full list. With more than two described items, it makes a folded
 * two-item text and a full text, each ending in a clickable toggle label.
 */
@file:JvmName("UtilsKt")

package cn.garbevel.syyapp.publish.presentation.publish

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.app.base.router.PublishMedia
import com.app.base.utils.createWeakClickableSpan
import com.blankj.utilcode.util.SpanUtils

fun buildDescription(host: Fragment, list: List<PublishMedia>): ExpandableDescription? {

  // Indices are taken before filtering so labels keep their original positions: descriptions at
  // indices 0 and 3 of four items get labels 1 and 4.
  val realList = list.mapIndexed { i, v -> i to v }.filter { it.second.description.isNotEmpty() }
  if (realList.isEmpty()) return null

  val des = ExpandableDescription()

  if (realList.size > 2) {
    des.setExpanded(
        buildSpanUtils(
            display = realList,
            host = host,
            description = des
        ).append("收起")
            .setClickSpan(createWeakClickableSpan(host) {
              // The action is read at click time, so an action set on des after this function
              // returns still runs.
              des.getExpandedAction()?.invoke()
            })
            .create()
    )

    des.setFolded(
        buildSpanUtils(
            display = realList.subList(0, 2),
            host = host,
            description = des
        ).append("展开全文")
            .setClickSpan(createWeakClickableSpan(host) {
              des.getFoldedAction()?.invoke()
            })
            .create()
    )

  } else {
    // Two or fewer described items get only a folded text, with no toggle label.
    des.setFolded(
        buildSpanUtils(
            display = realList,
            host = host,
            description = des
        ).create())
  }

  return des
}

private fun buildSpanUtils(
    display: List<Pair<Int, PublishMedia>>,
    host: Fragment,
    description: ExpandableDescription
): SpanUtils {
  val color = Color.parseColor("#575757")
  val span = SpanUtils()

  for (pair in display) {
    span.append("图${pair.first + 1}  ")
        .setClickSpan(createWeakClickableSpan(host) {

        })
        .append(pair.second.description)
        .setForegroundColor(color)
        .appendLine()
  }

  return span
}
