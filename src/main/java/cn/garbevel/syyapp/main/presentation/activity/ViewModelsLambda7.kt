/*
 * Invoking it always yields the fragment captured at construction.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment

class ViewModelsLambda7(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
