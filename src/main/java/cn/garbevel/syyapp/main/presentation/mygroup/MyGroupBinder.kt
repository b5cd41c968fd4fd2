package cn.garbevel.syyapp.main.presentation.mygroup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.data.models.BaseGroupInfo
import com.drakeet.multitype.ItemViewBinder
import dagger.hilt.android.qualifiers.ActivityContext

/**
 * A group row of the my-groups lists: cover, name, description and the unread dot; a tap opens the
 * group's home.
 */
class MyGroupBinder(
    @ActivityContext
    private val context: Context,
    private val mainNavigator: MainNavigator
) : ItemViewBinder<BaseGroupInfo, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.main_item_group_sort, parent, false)
        view.findViewById<View>(R.id.ivSelect).visibility = View.GONE
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BaseGroupInfo) {
        val view = holder.itemView
        ImageLoaderFactory.getImageLoader().displaySimple(view.findViewById<ImageView>(R.id.ivGroupIcon), item.groupCover)
        view.findViewById<TextView>(R.id.tvGroupName).text = item.getGroupName(16, 16)
        view.findViewById<TextView>(R.id.tvGroupDesc).text = item.desc
        view.findViewById<View>(R.id.tvRedDot).visibility = if (item.unreadNum > 0) View.VISIBLE else View.GONE
        view.setOnClickListener { mainNavigator.openGroupHome(item) }
    }
}
