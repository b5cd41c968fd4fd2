/*
 * Returns the hosting activity's ViewModelStore, so ViewModels are shared at activity scope;
 * throws if the fragment is detached.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FeedActivityStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {
	override fun invoke() = fragment.requireActivity().viewModelStore
}
