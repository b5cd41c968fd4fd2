/*
 * Hands back the same captured fragment each time it is invoked.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment

class ViewModelsLambda3(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
