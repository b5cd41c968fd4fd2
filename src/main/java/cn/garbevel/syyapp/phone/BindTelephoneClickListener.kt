package cn.garbevel.syyapp.phone

import android.view.View

class BindTelephoneClickListener(private val bindTelephoneFragment: BindTelephoneFragment) : View.OnClickListener {
    /**
     * Any click, whatever the view, closes the region dialog; v is ignored.
     */
    override fun onClick(v: View?) {
        bindTelephoneFragment.dismissRegionDialog()
    }
}
