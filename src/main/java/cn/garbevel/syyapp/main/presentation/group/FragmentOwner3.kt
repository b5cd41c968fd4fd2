/*
 * Supplier that returns the same fragment passed to its constructor on every call.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.fragment.app.Fragment

class FragmentOwner3(private val fragment: Fragment): () -> Fragment {

    public override fun invoke(): Fragment {
        return fragment;
    }
}
