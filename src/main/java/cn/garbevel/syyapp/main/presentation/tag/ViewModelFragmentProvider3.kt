/*
 * Returns the same fragment it was built with on every invocation.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProvider3(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
