/*
 * Shares an idea between components in one activity scope. seedIdeaEvent writes it to the private
 * mutable holder, and observers read it only through the read-only adminIdeaData.
 */
package cn.garbevel.syyapp.admin.data

import cn.garbevel.syyapp.main.presentation.activity.data.IdeaData

import androidx.lifecycle.LiveData

import com.android.base.app.aac.SingleLiveData

import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

@ActivityScoped
class AdminEventCenter @Inject constructor() {

    private val _adminIdeaData = SingleLiveData<IdeaData?>()

    val adminIdeaData: LiveData<IdeaData?>
        get() = _adminIdeaData

    fun seedIdeaEvent(ideaData: IdeaData) {
        _adminIdeaData.value = ideaData
    }
}
