/*
 * Drives the group cover screen. uploadPhoto compresses a picked image, uploads it and reports the
 * uploaded file's id through uploadImageState. updateGroupCover sends a cover value for a group on
 * behalf of the current user and publishes the returned group info through groupInfoData. Both
 * results reach observers as Resource values posted from background callbacks. A successful cover
 * update also posts an EventGroupInfo on the app event bus.
 */
package cn.garbevel.syyapp.module_group.presentation.cover

import android.net.Uri
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garbevel.syyapp.module_group.data.GroupDataSource
import cn.garbevel.syyapp.module_group.data.GroupInfoData
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.data.postError
import com.android.base.data.postLoading
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.EventGroupInfo
import com.app.base.upload.UploadManager
import kotlinx.coroutines.launch

/**
 * @description 群封面
 */
class GroupCoverViewModel @ViewModelInject constructor(
        private val uploadManager: UploadManager,
        private val groupDataSource: GroupDataSource,
        private val appDataSource: AppDataSource,
        private val groupCoverCompression: GroupCoverCompression
) : RxViewModel() {


    /**
     * Holds the local uri together with the server id, and is posted from the upload callbacks.
     */
    private val _uploadImageState = MutableLiveData<Resource<CustomCoverBean>>()
    val uploadImageState: LiveData<Resource<CustomCoverBean>> get() = _uploadImageState

    private val _groupInfoData = MutableLiveData<Resource<GroupInfoData>>()
    val groupInfoData: LiveData<Resource<GroupInfoData>> get() = _groupInfoData

    /*
     * 修改群头像、背景
     */
    fun updateGroupCover(groupId: String, cover: String) {
        //修改群信息
        val it = appDataSource.user()
        autoDispose(
                groupDataSource.updateGroupImg(user_id = it.id, group_id = groupId, imgs = cover)

        ).subscribe({
            // A missing result falls back to an empty GroupInfoData, so success and the event are
            // still sent.
            val data = it.orElse(GroupInfoData())
            _groupInfoData.postValue(Resource.success(data))
            //发送群资料更新通知
            AppContext.eventBus().post(EventGroupInfo(true, data.info))
        }, {
            _groupInfoData.postError(it)
        })
    }

    /*
     * 上传图片
     */
    fun uploadPhoto(uri: Uri) {
        // Loading is posted before the coroutine starts, so observers see it before any result.
        _uploadImageState.postLoading()
        viewModelScope.launch {
            val uploadService = uploadManager.uploadService()
            val it = groupCoverCompression.compress(uri)
            autoDispose(
                    uploadService.uploadFiles(listOf(it))
            ).subscribe({
                // Only one file is uploaded, so the first result's id is used. The bean keeps the
                // original uri, not the compressed one.
                _uploadImageState.postValue(Resource.success(CustomCoverBean(uri, it.first().id)))
            }, {
                _uploadImageState.postError(it)
            })
        }
    }

}
