/*
 * Creates a new LabelDialogManager on every invocation; no instance is cached or shared.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.label.LabelDialogManager

internal object FeedLabelDialogManagerFactory : () -> LabelDialogManager {
	override fun invoke() = LabelDialogManager()
}
