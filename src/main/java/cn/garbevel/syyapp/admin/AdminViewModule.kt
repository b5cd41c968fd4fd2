package cn.garbevel.syyapp.admin

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData

import cn.garbevel.syyapp.admin.data.AdminDataSource

import com.android.base.app.mvvm.RxViewModel
import com.app.base.data.app.AppDataSource

/**
 * Hilt supplies both constructor arguments through ViewModelInject; neither is kept as a property.
 */
class AdminViewModule @ViewModelInject  constructor( activityDataSource: AdminDataSource,
                                                     appDataSource: AppDataSource
):RxViewModel(){
    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }
}
