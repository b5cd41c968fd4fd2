/*
 * Shows the push permission message dialog on the fragment's activity, configured by
 * PushPermissionDialogConfig.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

internal class FeedPushPermissionRunnable(private val fragment: FeedFragment, private val suppressPrompt: Boolean) :
	Runnable
{
	override fun run() {
		// It returns early when suppressPrompt is set, when the fragment is detached, or when the
		// activity is finishing or destroyed, so no dialog is attached to a window that is going
		// away.
		if (suppressPrompt) return
		val activity = fragment.activity ?: return
		if (activity.isDestroyed || activity.isFinishing) return
		DimenUtils.showMessageDialog(
			activity,
			PushPermissionDialogConfig(activity)
		)
	}
}
