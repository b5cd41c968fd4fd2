/*
 * Activity-scoped hub through which screens of one activity exchange group events. Seed methods
 * write through the private mutable holders, and observers see only read-only LiveData views. The
 * three refresh flags use SingleLiveData. Edit events use plain MutableLiveData, which keeps the
 * latest EditEvent and hands it to any observer that subscribes later.
 */
package cn.garbevel.syyapp.module_group.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.base.app.aac.SingleLiveData

import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

@ActivityScoped
class GroupEventCenter @Inject constructor() {
    private val _refreshMemberData = SingleLiveData<Boolean>()
    val refreshMemberData: LiveData<Boolean> get() = _refreshMemberData
    private val _refreshManagerData = SingleLiveData<Boolean>()
    val refreshManagerData: LiveData<Boolean> get() = _refreshManagerData
    private val _refreshSetData = SingleLiveData<Boolean>()
    val refreshSetData: LiveData<Boolean> get() = _refreshSetData
    private val _editGroupData = MutableLiveData<EditEvent>()
    val editGroupData: LiveData<EditEvent> get() = _editGroupData
    fun seedEditGroupEvent(postInfo: EditEvent) {
        // Assigning value is LiveData's setValue, which throws unless called on the main thread.
        // The seed methods below share this rule.
        _editGroupData.value = postInfo
    }
    fun seedRefreshMemberDataEvent(refresh: Boolean) {
        _refreshMemberData.value = refresh
    }
    fun seedRefreshManagerDataEvent(refresh: Boolean) {
        _refreshManagerData.value = refresh
    }
    fun seedRefreshSetDataEvent(refresh: Boolean) {
        _refreshSetData.value = refresh
    }
}
