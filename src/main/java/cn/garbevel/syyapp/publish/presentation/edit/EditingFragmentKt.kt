/*
 * Creates EditingFragment with its arguments and holds file-private keys and limits for the
 * editing screen.
 */
@file:JvmName("EditingFragmentKt")

package cn.garbevel.syyapp.publish.presentation.edit

import androidx.core.os.bundleOf

private const val MAX_PHOTO_STORY_LENGTH = 150

/**
 * Stores fromPublish in the arguments under FROM_PUBLISH, so it is kept when the fragment is
 * recreated.
 */
fun newEditingFragment(fromPublish: Boolean): EditingFragment {
    return EditingFragment().apply {
        arguments = bundleOf(
                FROM_PUBLISH to fromPublish,
        )
    }
}

/**
 * 是否是从发布页面过来的
 */
private const val FROM_PUBLISH = "from_publish"

private const val STORY_MAX_LINE = 4

private const val TIPPING_LENGTH = 120

private const val GUIDANCE_SHOW_FLAG = "guidance_shown_flag"
