/*
 * Renders a list of StickLabel as tabs in a TabLayout, one custom TextView per label, with long
 * names shortened. On every bind the tabs are rebuilt and the tab whose label ID equals selectedId
 * is selected and shown in bold. StickTabListener writes the user's choice back into
 * selectedIndex, currentTextView and selectedId, then forwards it to the listener set with
 * setListener. So the next bind restores the same tab. reset clears that state, and setSelectedTag
 * must be called before the manager icon can open anything.
 */
package cn.garbevel.syyapp.main.common

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.garbevel.library.net_lib.utils.etag.getCompatColor
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.TextUnicodeUtils
import com.android.base.utils.android.views.setClickListener
import com.app.base.data.api.StickLabel
import com.app.base.data.models.GroupTag
import com.app.base.widget.tags.TagGroup
import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.FragmentScoped

import javax.inject.Inject

@FragmentScoped
class TagsTabBinder @Inject constructor(
    internal val mainNavigator: MainNavigator,
    @ActivityContext private val context: Context,
) : BaseDataAdapter<List<StickLabel>, ContainerViewHolder>() {
    /**
     * Index of the tab to select. Each bind overwrites it from the selectedId match.
     */
    internal var selectedIndex = 0
    /**
     * Text view of the most recently selected tab. Only updateTabText reads it.
     */
    internal var currentTextView: TextView? = null
    internal var listener: TagGroup.OnTagClickListener? = null
    /**
     * ID of the most recently selected label, used to find the tab to restore on the next bind.
     */
    internal var selectedId = ""
    internal var selectedTag : GroupTag? = null

    override fun onBindViewHolder(viewHolder: ContainerViewHolder, data: List<StickLabel>) {
        with(viewHolder) {
            val tagList = data

            // Tabs and listeners are cleared so a rebind doesn't duplicate tabs. Clearing the
            // listeners before addTab also keeps the old StickTabListener from reacting to tabs
            // being added.
            containerView.findViewById<TabLayout>(R.id.feedTagsTab).removeAllTabs()

            containerView.findViewById<TabLayout>(R.id.feedTagsTab).clearOnTabSelectedListeners()

            // 设置数据
            var position = 0

            // If no label ID matches selectedId, position stays 0 and the first tab is selected.
            // If several labels match, the last one wins.
            for (index in tagList.indices) {
                val stickLabel =
                    "${'#'}${tagList[index].name}".let { originalTitle ->
                        if(originalTitle.length>8+3){
                            if (TextUnicodeUtils.containsEmoji(originalTitle)) {
                                // 含有emoji时，emoji的两个字符一起截取
                                val chars = originalTitle.toCharArray()
                                var displayCount = 0
                                // 从第二个字开始计数， 所以跳过#号
                                var charIndex = 1
                                StringBuilder().let {
                                    while (charIndex < chars.size && displayCount < 10) {
                                        // When isEmojiChar flags a character, it and the next
                                        // character are copied together. For a flagged char at
                                        // index 1, chars 1 and 2 are appended, displayCount
                                        // becomes 3 and charIndex 3.
                                        if (TextUnicodeUtils.isEmojiChar(chars[charIndex])) {
                                            it.append(chars[charIndex])
                                            charIndex++
                                            it.append(chars[charIndex])
                                            displayCount = charIndex
                                        } else {
                                            it.append(chars[charIndex])
                                        }
                                        displayCount++
                                        charIndex++
                                    }
                                    "#${it}".plus("...")
                                }
                            } else {
                                // 不含有emoji 直接只显示11个字符
                                "${originalTitle.substring(0, 11)}..."
                            }
                        }else {
                            originalTitle
                        }
                    }
                val textView = TextView(context).apply {
                    text = stickLabel
                    textSize = 14f
                    // This tag is how the selection code and StickTabListener find the tab's
                    // TextView inside its custom view.
                    tag = "tag"
                    setTextColor(getCompatColor(R.color.font_f0))
                }
                val tab = containerView.findViewById<TabLayout>(R.id.feedTagsTab)
                    .newTab()
                    .apply {
                        setCustomView(textView)
                    }

                containerView.findViewById<TabLayout>(R.id.feedTagsTab).addTab(tab)

                if(TextUtils.equals(tagList[index].ID,selectedId)){
                    position = index
                }
            }
            // In effect selectedIndex is set to the matched position on every bind.
            if(position != selectedIndex){
                selectedIndex =  position
            }
            // The restored tab is selected before StickTabListener is added, so restoring it
            // doesn't call the click listener. runCatching swallows any failure in the lookup or
            // the selection.
            containerView.findViewById<TabLayout>(R.id.feedTagsTab).getTabAt(selectedIndex)
                ?.let { tab ->
                    // 选中当前定位的tag
                    kotlin.runCatching {
                        tab.customView?.findViewWithTag<TextView>("tag")
                            ?.apply {
                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                containerView.findViewById<TabLayout>(R.id.feedTagsTab).selectTab(tab, true)
                            }

                    }

                }


            // 设置事件监听
            containerView.findViewById<TabLayout>(R.id.feedTagsTab)
                .addOnTabSelectedListener(StickTabListener(tagList))
            containerView.findViewById<ImageView>(R.id.tagsManager).setClickListener {
                // The group's labels page, with this tab's labels on top; nothing opens before the group is known.
                selectedTag?.let { mainNavigator.showTagsGroupTag(it, tagList) }
            }
        }


    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ContainerViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_tab_tags_binder, parent, false)
        return ContainerViewHolder(view)
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Clears the selection state, so the next bind selects the first tab. selectedTag and the
     * listener are left untouched.
     */
    fun reset(notify: Boolean) {
        selectedIndex = 0
        currentTextView = null
        selectedId = ""
        if (notify)
            adapter.notifyDataSetChanged()
    }

    fun setSelectedTag(selectedTag: GroupTag?) {
        this.selectedTag = selectedTag
    }

    fun setListener(listener: TagGroup.OnTagClickListener) {
        this.listener = listener
    }

    /**
     * Changes only the last selected tab's text, without the shortening applied in
     * onBindViewHolder. The next bind replaces it with the name from the data.
     */
    fun updateTabText(stickLabel: StickLabel) {
        currentTextView?.text = stickLabel.name
    }

    /**
     * tab.position indexes tagList, so the list must be in the same order the tabs were added in
     * onBindViewHolder.
     */
    inner class StickTabListener(private val tagList: List<StickLabel>):TabLayout.OnTabSelectedListener{
        /**
         * Reselecting runs the full selection path, so the listener is notified again for the same
         * tab.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }


        /**
         * The cast throws if the tab has no custom view holding a view tagged "tag".
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView?.findViewWithTag<TextView>("tag") as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        /**
         * Shared state is updated before the listener is called, so the listener sees the new
         * selectedIndex and selectedId. It receives the trimmed label name.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            val textView = tab.customView?.findViewWithTag<TextView>("tag") as TextView
            selectedIndex = tab.position
            currentTextView = textView

            val tagId = tagList[tab.position].ID
            val tagContent = tagList[tab.position].name.trim()
            selectedId = tagId
            listener?.onTagClick(tab.position, textView, tagContent)

            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

    }
}
