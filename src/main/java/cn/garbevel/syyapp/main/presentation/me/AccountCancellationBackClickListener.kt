package cn.garbevel.syyapp.main.presentation.me

import android.view.View

// Pops the activity's back stack when clicked in the account cancellation page
internal class AccountCancellationBackClickListener(
    private val cancellationFragment: AccountCancellationFragment
) : View.OnClickListener {
    
    /**
     * Same back behaviour as the other pages: pops one entry from the activity's fragment back
     * stack.
     */
    override fun onClick(view: View) {
        cancellationFragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
