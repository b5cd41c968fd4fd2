package cn.garbevel.syyapp.im.presentation.add

import cn.garbevel.syyapp.im.data.CoOwnGroupListDataResp

/**
 * Whether the list's "no more" footer stays hidden after a page: it does while the page shows no
 * groups (the empty view stands instead).
 */
internal class NoMoreCallback(private val resp: CoOwnGroupListDataResp) : () -> Boolean {
    override fun invoke(): Boolean = resp.items.isEmpty()
}
