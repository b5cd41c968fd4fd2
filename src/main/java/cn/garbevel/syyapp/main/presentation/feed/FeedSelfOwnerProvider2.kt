/*
 * Returns the captured fragment itself, for use where a ViewModelStoreOwner producer is expected.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.fragment.app.Fragment

internal class FeedSelfOwnerProvider2(private val fragment: Fragment) : () -> Fragment {
	override fun invoke() = fragment
}
