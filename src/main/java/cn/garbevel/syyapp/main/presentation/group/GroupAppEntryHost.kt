/*
 * The contract for reading and storing app entry data and for toggling an entry's loading state by
 * source name.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.data.GroupAppEntryData

interface GroupAppEntryHost {
    fun getEntryData(): GroupAppEntryData?
    fun setEntryData(data: GroupAppEntryData)
    fun setEntryLoading(loading: Boolean, source: String)
}
