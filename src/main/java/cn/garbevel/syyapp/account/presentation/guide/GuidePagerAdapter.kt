/*
 * Builds each guide page from one layout: the drawable from the list becomes the background, and
 * the page position picks which texts and buttons appear. Pages 0 and 1 fill a title, four labels,
 * a bottom description and a next button; any later position is given only the end button. Both
 * buttons report the tap and the page position to the listener set through setOnItemClickListener.
 * That listener must be set before any tap, since the property is lateinit.
 */
package cn.garbevel.syyapp.account.presentation.guide

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.utils.android.views.ViewUtils
import com.syneza.investment.account.R

class GuidePagerAdapter(
    private val context: Context,
    private val viewList: ArrayList<Int>
) : PagerAdapter() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getCount() = viewList.size

    /**
     * instantiateItem returns the inflated root view as the page key, so a view matches only by
     * identity.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    @SuppressLint("CheckResult", "WrongConstant", "InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.account_guide_viewpager, container, false)

        val guideTvTitle = rootView.findViewById<TextView>(R.id.guideTvTitle)
        val guideIv_bg = rootView.findViewById<ImageView>(R.id.guideIv_bg)
        val guideTvDes1 = rootView.findViewById<TextView>(R.id.guideTvDes1)
        val guideTvDes2 = rootView.findViewById<TextView>(R.id.guideTvDes2)
        val guideTvDes3 = rootView.findViewById<TextView>(R.id.guideTvDes3)
        val guideTvDes4 = rootView.findViewById<TextView>(R.id.guideTvDes4)
        val guideTvBottomDes = rootView.findViewById<TextView>(R.id.guideTvBottomDes)
        val guideTvBottomNext = rootView.findViewById<TextView>(R.id.guideTvBottomNext)
        val guideTvBottomEnd = rootView.findViewById<TextView>(R.id.guideTvBottomEnd)
        val appLauncher_center_lin1 = rootView.findViewById<LinearLayout>(R.id.appLauncher_center_lin1)
        val appLauncher_center_lin2 = rootView.findViewById<LinearLayout>(R.id.appLauncher_center_lin2)

        // Each position reads its own entry, so positions run from 0 to viewList.size minus one.
        val itemRes = viewList[position]
        guideIv_bg.setImageResource(itemRes)

        // Positions 0 and 1 differ only in their strings. Any other position passes the title,
        // bottom description, center rows and next button to hideAll, and the end button to show.
        when (position) {
            0 -> {
                ViewUtils.showAll(
                    guideTvTitle,
                    appLauncher_center_lin1,
                    appLauncher_center_lin2,
                    guideTvBottomNext
                )
                ViewUtils.hide(guideTvBottomEnd)
                guideTvDes1.setText("摄影")
                guideTvDes2.setText("舞蹈")
                guideTvDes3.setText("情感")
                guideTvDes4.setText("视频制作")
                guideTvTitle.text = context.getString(R.string.account_guide_title1)
                guideTvBottomDes.text= context.getString(R.string.account_guide_bottom1)
                guideTvBottomNext.setBackgroundResource(R.drawable.guide_next)
            }
            1 -> {
                ViewUtils.hide(guideTvBottomEnd)
                ViewUtils.showAll(
                    guideTvTitle,
                    appLauncher_center_lin1,
                    appLauncher_center_lin2,
                    guideTvBottomNext
                )
                guideTvDes1.setText("学习创作")
                guideTvDes2.setText("制作内容")
                guideTvDes3.setText("分享心情")
                guideTvDes4.setText("互动交流")
                guideTvTitle.text = context.getString(R.string.account_guide_title2)
                guideTvBottomDes.text = context.getString(R.string.account_guide_bottom2)
                guideTvBottomNext.setBackgroundResource(R.drawable.guide_next)
            }
            else -> {
                ViewUtils.hideAll(
                    guideTvTitle,
                    guideTvBottomDes,
                    appLauncher_center_lin1,
                    appLauncher_center_lin2,
                    guideTvBottomNext
                )
                ViewUtils.show(guideTvBottomEnd)
            }
        }

        // The listener is read at tap time, not here, and receives the clicked view and this
        // page's position. The same call serves both buttons because the listener branches on
        // position.
        guideTvBottomNext.setOnClickListener {
            DimenUtils.runWith(onItemClickListener) { onItemClick(it, position) }
        }

        guideTvBottomEnd.setOnClickListener {
            DimenUtils.runWith(onItemClickListener) { onItemClick(it, position) }
        }

        container.addView(rootView)
        return rootView
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key is the view itself, as returned by instantiateItem, so it is cast back and
        // removed.
        container.removeView(obj as View)
    }

}
