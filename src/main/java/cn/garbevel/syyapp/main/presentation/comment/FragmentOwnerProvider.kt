package cn.garbevel.syyapp.main.presentation.comment

import androidx.fragment.app.Fragment

/**
 * Lambda provider returning the fragment itself as ViewModelStoreOwner
 */
class FragmentOwnerProvider(val fragment: Fragment) : () -> Any {
    /**
     * Returns the fragment itself, so ViewModels live as long as this fragment.
     */
    override fun invoke(): Any {
        fun createOwner(): Fragment {
            return fragment
        }
        return createOwner()
    }
}
