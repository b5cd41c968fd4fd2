/*
 * Hands out the fragment's default ViewModelProvider.Factory by reading it on each invoke rather
 * than at construction, so the fragment is only touched when the provider is called.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** 为 applicationViewModels 提供 Fragment 默认的 ViewModelProvider.Factory。 */
class FragmentViewModelFactoryProvider(private val fragment: Fragment) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.defaultViewModelProviderFactory
}
