package cn.garbevel.syyapp.main.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.HomeBannerData

import app.log.Logger

import javax.inject.Inject

/**
 * Binds a tip row from HomeBannerData. The tip text view is marked selected, its text is replaced
 * with the configured upgrade tip when one exists, and the upgrade button gets a click listener
 * built from the holder and the data.
 */
class YouPengTipBinder @Inject constructor(mainNavigator: MainNavigator) : BaseDataAdapter<Any?, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(
                R.layout.main_feed_item_youpeng_tip,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        val viewHolder = holder as ContainerViewHolder
        // This cast sits outside the try block, so an item that is not HomeBannerData still
        // throws.
        val homeBannerData = item as HomeBannerData
        try {
            (viewHolder.getView(R.id.youpeng_tip_tv) as TextView).isSelected = true
            // A null or empty tip leaves whatever text the view already had.
            if (!homeBannerData.homeBannerConfig!!.upgradeTip.isNullOrEmpty()){
                (viewHolder.getView(R.id.youpeng_tip_tv) as TextView).text = homeBannerData.homeBannerConfig!!.upgradeTip
            }
            ViewUtils.setOnClick(
                viewHolder.getView(R.id.youpeng_upgrade_btn) as TextView,
                YouPengTipClickListener(viewHolder, homeBannerData)
            )
        } catch (e: Exception) {
            // A null banner config throws at the !! check and lands here, which skips the click
            // listener setup.
            Logger.error("error: $e")
        }
    }

}
