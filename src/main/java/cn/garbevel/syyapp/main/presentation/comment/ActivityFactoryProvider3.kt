package cn.garbevel.syyapp.main.presentation.comment

import androidx.fragment.app.Fragment

/**
 * Lambda for providing ViewModel factory from Activity
 */
class ActivityFactoryProvider3(val fragment: Fragment) : () -> Any {
    /**
     * Pairs with the activity store; throws when the fragment is detached.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
