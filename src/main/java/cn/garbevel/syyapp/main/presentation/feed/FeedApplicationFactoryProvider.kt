/*
 * Returns the fragment's own default ViewModel factory, not the activity's, looked up again on
 * each invocation.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class FeedApplicationFactoryProvider(private val fragment: Fragment) : () -> Factory {
	override fun invoke() = fragment.defaultViewModelProviderFactory
}
