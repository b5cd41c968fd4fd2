/*
 * Shows group members in a picker list, optionally headed by an all-members row with id 0, and
 * supports a multi-select mode. allUsers holds the full member set, while displayList is what the
 * RecyclerView shows. Item count and lookups read displayList, and setUsers, replaceUsers,
 * refreshList and setSelectMode rebuild it. In single mode a tap reports the tapped user to the
 * callback. In select mode taps toggle ids in selectedIds, which getSelectedUsers maps back to
 * allUsers. The all-members row also shows today's remaining count set through updateTips.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.library.net_lib.utils.etag.defaultImageOptions
import timber.log.Timber
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.SimpleGroupUser
import com.blankj.utilcode.util.ResourceUtils
import de.hdodenhof.circleimageview.CircleImageView

class GroupUserAdapter(context: Context, internal val listener: GroupUserCallback,private val allowAll: Boolean) :
    BaseRecyclerAdapter<SimpleGroupUser, RecyclerView.ViewHolder>(context, mutableListOf()) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds the ids of selected members. Row taps add to it only while selectMode is on, and it is
     * emptied when select mode is turned off.
     */
    internal val selectedIds: MutableSet<Int> = mutableSetOf()
    internal var selectMode = false
    /**
     * Count of uses left today. Above zero, the all-members row shows the count; at zero or below,
     * it shows the used-up warning.
     */
    internal var remainingTimes = 0
    internal var notifyAllEnabled = false

    /**
     * Id 0 marks the all-members entry. Binding and setSelectMode tell it apart from real members
     * with id > 0 and id <= 0 checks.
     */
    private val allMembersUser = SimpleGroupUser(0, "0#u-0#m_tias", name = "所有人")

    //data list
    internal val allUsers = mutableListOf<SimpleGroupUser>()
    private val displayList = mutableListOf<SimpleGroupUser>()

    /**
     * Holds three optional text overrides set by updateTips. Index 0 replaces the remaining-count
     * text and index 1 the used-up text; index 2 is not read here.
     */
    internal val tips = mutableListOf<String>("","","")



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ContainerViewHolder
        val item = displayList[position]
        try {
            // Real members load their avatar image, while the all-members row uses a fixed
            // drawable. Loading errors are only logged.
            if (item.id > 0) {
                val ivGroupUser = h.getView(R.id.ivGroupUser) as CircleImageView
                ImageLoaderFactory.getInstance().display(ivGroupUser, item.image, DimenUtils.defaultImageOptions(context))
            } else {
                val ivGroupUser = h.getView(R.id.ivGroupUser) as CircleImageView
                ivGroupUser.setImageResource(R.drawable.main_ic_all_members)
            }
        } catch (e: Exception) {
            Timber.d("error: $e")
        }

        val tvGroupUser = h.getView(R.id.tvGroupUser) as TextView
        tvGroupUser.text = item.name

        // Only the all-members row shows the right-hand text and the bottom divider.
        if(item.id>0){
            val ivMemberRight = h.getView(R.id.ivMemberRight) as TextView
            ViewUtils.gone(ivMemberRight)
            val vBottomLine = h.getView<View>(R.id.vBottomLine)
            ViewUtils.gone(vBottomLine)
        }else{
            val ivMemberRight = h.getView(R.id.ivMemberRight) as TextView
            ViewUtils.visible(ivMemberRight)

            val vBottomLine = h.getView<View>(R.id.vBottomLine)
            ViewUtils.visible(vBottomLine)

            // When tips[0] is empty, the text is built from the count: remainingTimes 3 gives
            // 今天还能使用3次. A second line is added when notifyAllEnabled is set.
            if(remainingTimes>0){
                if(TextUtils.isEmpty(tips[0])){
                    if(notifyAllEnabled){
                        (h.getView(R.id.ivMemberRight) as TextView).text = StringBuilder(16).run {
                            append("今天还能使用")
                            append(remainingTimes)
                            append("次\n")
                            append("通知关联子群全体成员")
                            toString()
                        }
                    }else{
                        (h.getView(R.id.ivMemberRight) as TextView).text = StringBuilder(16).run {
                            append("今天还能使用")
                            append(remainingTimes)
                            append("次")
                            toString()
                        }
                    }

                }else{
                    (h.getView(R.id.ivMemberRight) as TextView).text = tips[0]
                }


            }else{
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to 14
                // dp square first.
                val drawable = ResourceUtils.getDrawable(R.drawable.main_icon_warning)
                drawable.setBounds(0, 0, DimenUtils.dp2px(14), DimenUtils.dp2px(14))
                (h.getView(R.id.ivMemberRight) as TextView).text = if(TextUtils.isEmpty(tips[1])) "今天提醒所有人次数已用完" else tips[1]
                (h.getView(R.id.ivMemberRight) as TextView).setCompoundDrawables(null, null, drawable, null)
            }
        }

        //处理选择按钮
        if (selectMode) {
            // Selection icons show only in select mode, checked or not by the row's id in
            // selectedIds.
            val ivSelect = h.getView(R.id.ivSelect) as ImageView
            ViewUtils.visible(ivSelect)
            if (selectedIds.contains(item.id)) {
                val ivSelect = h.getView(R.id.ivSelect) as ImageView
                ivSelect.setImageResource(R.drawable.base_icon_selected)
            } else {
                val ivSelect = h.getView(R.id.ivSelect) as ImageView
                ivSelect.setImageResource(R.drawable.base_icon_unselected)
            }
        } else {
            val ivSelect = h.getView(R.id.ivSelect) as ImageView
            ViewUtils.gone(ivSelect)
        }

        // The listener captures this bind's item. In select mode a tap toggles its id and redraws
        // every row. Otherwise the single tapped user, possibly the all-members entry with id 0,
        // goes to onUsersLoaded.
        h.itemView.setOnClickListener {
            if (selectMode) {
                if (selectedIds.contains(item.id)) {
                    selectedIds.remove(item.id)
                } else {
                    selectedIds.add(item.id)
                }
                notifyDataSetChanged()
            } else {
                listener.onUsersLoaded(listOf(item))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.main_item_at_members, parent, false)
        return ContainerViewHolder(itemView)
    }

    fun isSelectMode() = selectMode

    /**
     * The result follows allUsers order, not tap order, and ids not present in allUsers are
     * dropped.
     */
    fun getSelectedUsers(): MutableList<SimpleGroupUser> {
        val users = mutableListOf<SimpleGroupUser>()
        for (item in allUsers) {
            if (selectedIds.contains(item.id)) {
                users.add(item)
            }
        }
        return users
    }

    override fun getItemCount(): Int {
        return displayList.size
    }


    fun getAllUsers() = allUsers

    override fun getDataSize(): Int {
        return displayList.size
    }

    override fun getList(): MutableList<SimpleGroupUser> {
        return displayList
    }

    override fun getItem(position: Int): SimpleGroupUser {
        return displayList[position]
    }

    fun refreshList() {
        displayList.clear()
        // The all-members entry leads only outside select mode and only when allowAll is set.
        if (!selectMode&&allowAll) {
            displayList.add(allMembersUser)
        }
        displayList.addAll(allUsers)
        notifyDataSetChanged()
    }

    fun updateTips(count: Int,tips: MutableList<String>) {
        // The tips list is replaced only when exactly three entries arrive, but the count is
        // always stored.
        if(tips.size==3){
            this.tips.clear()
            this.tips.addAll(tips)
        }
        this.remainingTimes = count
        if(allowAll){
            // Row 0 is redrawn because that is where the all-members entry sits when allowAll is
            // set.
            notifyItemChanged(0)
        }

    }


    fun setUsers(srcData: MutableList<SimpleGroupUser>) {
        // An empty srcData clears nothing, so the current members stay. The contains check then
        // keeps the all-members entry from being added twice.
        if (srcData.isNotEmpty()) {
            allUsers.clear()
            displayList.clear()
        }
        allUsers.addAll(srcData)
        if(allowAll && !displayList.contains(allMembersUser)){
            displayList.add(allMembersUser)
        }
        displayList.addAll(srcData)
        notifyDataSetChanged()
    }

    fun setSelectMode(value: Boolean) {
        this.selectMode = value
        // Leaving select mode drops the selection and rebuilds the list with the all-members entry
        // back at the head when allowed.
        if (!value) {
            selectedIds.clear()
            displayList.clear()
            if(allowAll){
                displayList.add(allMembersUser)
            }
            displayList.addAll(allUsers)
        } else {
            //多选状态 移除“所有成员”
            if (displayList.isNotEmpty() && displayList[0].id <= 0)
                // Entering select mode removes only a leading entry with id <= 0, which is the
                // all-members row.
                displayList.removeAt(0)
        }
        notifyDataSetChanged()
    }

    fun setNotifyAllEnabled(enabled: Boolean) {
        this.notifyAllEnabled =enabled
    }

    /**
     * Shows newData, such as a subset, while allUsers stays intact unless replaceAll is set. This
     * lets getSelectedUsers and refreshList keep using the full set. withAllMembers adds the head
     * entry regardless of allowAll.
     */
    fun replaceUsers(newData: MutableList<SimpleGroupUser>,withAllMembers: Boolean,replaceAll: Boolean) {
        if(replaceAll){
            allUsers.clear()
            allUsers.addAll(newData)
        }
        displayList.clear()
        if(withAllMembers){
            displayList.add(allMembersUser)
        }
        displayList.addAll(newData)
        notifyDataSetChanged()
    }

}
