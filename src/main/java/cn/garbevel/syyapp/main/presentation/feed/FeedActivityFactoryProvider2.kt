/*
 * Supplies the hosting activity's default ViewModel factory; requireActivity() throws
 * IllegalStateException if the fragment is not attached.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class FeedActivityFactoryProvider2(private val fragment: Fragment) : () -> Factory {
	override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
