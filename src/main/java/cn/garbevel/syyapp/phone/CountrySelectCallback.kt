package cn.garbevel.syyapp.phone

import android.widget.TextView
import cn.garbevel.syyapp.bind.R
import cn.garbevel.syyapp.phone.data.Country
import cn.garbevel.syyapp.phone.region.RegionAdapter

class CountrySelectCallback(private val bindTelephoneFragment: BindTelephoneFragment) : RegionAdapter.OnItemClickListener {
    override fun onItemClick(bean: Country, position: Int) {
        bindTelephoneFragment.regionCode = bean.code
        // regionCode is read back after it is set, so a code of "86" shows as "+86"; the label
        // changes before the button states are recomputed.
        bindTelephoneFragment.requireView().findViewById<TextView>(R.id.phoneManualRegionCodeTv).text = "+${bindTelephoneFragment.regionCode}"
        bindTelephoneFragment.updateConfirmState()
        bindTelephoneFragment.dismissRegionDialog()
    }
}
