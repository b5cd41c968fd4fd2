/*
 * Declares position-based callbacks for selecting, removing and updating an item.
 */
package cn.garbevel.syyapp.main.presentation.activity

interface ActivityPageListener {
    fun onPageSelected(position: Int)
    fun onItemRemoved(position: Int)
    fun onItemUpdated(position: Int)
}
