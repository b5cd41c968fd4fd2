/*
 * Returns the captured fragment unchanged on every invoke, with no lookup.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment

class ViewModelsLambda1(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
