/*
 * Ignores its argument and removes every PostBlockedInfo entry from the fragment's feed adapter;
 * it does nothing when feedAdapterOf returns null.
 */
package cn.garbevel.syyapp.main.presentation.feed

internal class FeedBlockedPostCleaner(private val fragment: FeedFragment) : (Any) -> Unit {
	override fun invoke(item: Any) {
		FeedFragment.feedAdapterOf(fragment)?.removeIf(FeedBlockedInfoFilter)
	}
}
