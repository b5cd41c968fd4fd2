/*
 * Holds the result of one invitation-code submission. addGroup hands the data source's call and
 * _addState to subscribeByLiveData, and addState exposes that state read-only to the fragment.
 */
package cn.garbevel.syyapp.account.presentation.invitation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.garbevel.syyapp.account.data.AccountDataSource
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData

class InvitationCodeViewModel(
    private val accountDataSource: AccountDataSource
) : ViewModel() {

    private val _addState = MutableLiveData<Resource<Any>>()
    val addState: LiveData<Resource<Any>>
        get() = _addState

    fun addGroup(invitationCode:String) {
        subscribeByLiveData(accountDataSource.addGroup(invitationCode), _addState)
    }
}
