/*
 * Forwards any click on the attached view to the fragment's back-press handling, whichever view
 * was clicked.
 */
package cn.garbevel.syyapp.group.presentation.apply.relationship

import android.view.View

class ApplyBackClickListener(private val fragment: GroupApplyRelationshipFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.handleBackPress()
    }
}
