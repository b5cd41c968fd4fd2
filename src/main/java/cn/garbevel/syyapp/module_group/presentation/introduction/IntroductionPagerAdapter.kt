/*
 * Fills a view pager with introduction pages that all use the same layout. Binding loads the
 * item's image resource into the page's image view through the shared image loader and sets the
 * description text. The host fragment is passed to the loader with each request.
 */
package cn.garbevel.syyapp.module_group.presentation.introduction

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.garbevel.syyapp.module_group.R
import com.android.base.adapter.pager.KtViewHolder
import com.android.base.adapter.pager.ViewPagerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source

class IntroductionPagerAdapter(
    private val host: Fragment, data: List<PagerData>,

    ) :
    ViewPagerAdapter<PagerData, KtViewHolder>(data) {

    override fun createViewHolder(container: ViewGroup): KtViewHolder {
        // Inflating with attachToRoot false returns the page view without adding it to the
        // container.
        val itemView = LayoutInflater.from(container.context)
            .inflate(R.layout.group_leader_introduction_page, container, false)
        return KtViewHolder(itemView)
    }

    override fun onBindData(viewHolder: KtViewHolder, item: PagerData) {
        ImageLoaderFactory.getImageLoader()
            .display(host, viewHolder.containerView.findViewById<ImageView>(R.id.groupIvIntroductionPage), Source.create(item.imgRes))
        viewHolder.containerView.findViewById<TextView>(R.id.groupTvIntroductionDesc).text = item.desc
    }

}
