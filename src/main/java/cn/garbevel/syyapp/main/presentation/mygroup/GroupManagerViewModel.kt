package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.Logger
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.app.base.data.app.StorageManager
import com.google.gson.reflect.TypeToken
import com.app.base.data.api.GroupInfoData
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.BaseGroupInfo
import com.app.base.livedata.base.ResourceBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * My groups: the local group lists and counts, searching them, the quick-entry shortcuts and
 * creating a group. Local lists are read on the IO dispatcher and handed back on the main thread.
 */
class GroupManagerViewModel(
    val appDataSource: AppDataSource,
    private val mainRepository: MainRepository,
    val mainDb: MainDb,
    val storageManager: StorageManager
) : RxViewModel() {

    /** Saves the shortcut selection into the local database and the user's storage. */
    inner class ShortcutSaver {
        val viewModel: GroupManagerViewModel get() = this@GroupManagerViewModel
    }

    private val _updateShortcutResult = MutableLiveData<Boolean>()
    val updateShortcutResult: LiveData<Boolean> get() = _updateShortcutResult

    /** The shortcut groups saved last time, or null if none were saved. */
    val cachedShortCut: MutableList<BaseGroupInfo>?
        get() = storageManager.userStorage()
            .getEntity<MutableList<BaseGroupInfo>>("short_cut", object : TypeToken<MutableList<BaseGroupInfo>>() {}.type)

    /** type: 1 managed, 2 super, 3 normal, 4 pinned, other all groups. */
    fun loadGroupsFromDb(type: Int, onResult: (List<BaseGroupInfo>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { LoadGroupsFromDb(this@GroupManagerViewModel, type, onResult).execute() }
    }

    fun loadAllGroupsCount(onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { LoadAllGroupsCount(this@GroupManagerViewModel, onResult).execute() }
    }

    fun loadManagedGroupCount(onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { LoadManagedGroupCount(this@GroupManagerViewModel, onResult).execute() }
    }

    fun loadSuperGroupCount(onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { LoadSuperGroupCount(this@GroupManagerViewModel, onResult).execute() }
    }

    /**
     * Searches by name when [text] holds Chinese, else by full pinyin or initials; [allGroups]
     * false searches only the groups the user manages.
     */
    fun searchGroups(text: String, allGroups: Boolean, onResult: (List<BaseGroupInfo>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            if (text.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }) {
                searchGroupsAll(allGroups, text, onResult)
            } else {
                val lower = text.lowercase()
                searchGroupsByPinyin(text, allGroups, lower, lower, onResult)
            }
        }
    }

    fun clearGroupUnreadRedDot(group: BaseGroupInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            mainDb.groupDetailDao().updateGroups(groups = mutableListOf(group))
        }
    }

    /** Sends the quick-entry selection; updateShortcutResult tells whether it was saved. */
    fun setShortcutGroups(list: List<BaseGroupInfo>) {
        val ids = list.map { it.id }
        autoDispose(mainRepository.setShortcutGroups(appDataSource.user().id, ids)).subscribe({
            viewModelScope.launch(Dispatchers.IO) {
                ShortcutSaver().saveShortcutGroups(ids, list.toMutableList())
                _updateShortcutResult.postValue(true)
            }
        }, {
            Logger.error("error: $it")
            _updateShortcutResult.postValue(false)
        })
    }

    /**
     * Creates a group named [name], inside [superGroupId] when given; the new group goes to the
     * page's channel (page name plus GroupInfoData's class name).
     */
    fun groupCreate(pageName: String, name: String, isMoveUser: Boolean, superGroupId: String) {
        val params = mutableMapOf<String, Any>("UserId" to appDataSource.user().id, "Name" to name)
        if (superGroupId.isNotEmpty()) params["SuperGroupId"] = superGroupId
        if (isMoveUser) params["FromMoveUser"] = true
        autoDispose(mainRepository.createGroup(params)).subscribe({
            ResourceBus.channel<GroupInfoData>(pageName + GroupInfoData::class.java.name)
                .postValue(it.orElse(GroupInfoData()))
        }, {
            ResourceBus.postEvent(Resource.error(it), pageName)
        })
    }

    /** Keeps a group just created in the local list. */
    fun addNewGroup(group: BaseGroupInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            mainDb.groupDetailDao().insertGroupDetailList(mutableListOf(group))
        }
    }
}
