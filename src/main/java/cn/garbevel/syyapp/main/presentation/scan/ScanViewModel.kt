/*
 * Backs the scan screens: checks and requests camera permission, classifies scanned text and
 * routes it through MainNavigator, and sends PC-login and bind-op requests through MainRepository.
 * Both request methods publish a SimpleResponse on a named LiveBusHolder channel instead of
 * returning it to the caller.
 */
package cn.garbevel.syyapp.main.presentation.scan

import timber.log.Timber

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.parseId
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.LoginPCRequest
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rxutils.RxBinder
import com.app.base.common.SchemeArgument
import com.app.base.data.DataContext
import com.app.base.data.api.SimpleResponse
import com.app.base.data.models.BaseGroupInfo
import com.app.base.livedata.base.LiveBusHolder

class ScanViewModel @ViewModelInject constructor(private val mainRepository: MainRepository) :
    RxViewModel() {

    /**
     * The outcome arrives through the callback, not a return value.
     */
    fun requestCameraPermission(
        activity: FragmentActivity,
        callback: PermissionRequester.PermissionCallback
    ) {
        PermissionRequester.request(
            activity,
            arrayOf(
                "android.permission.CAMERA"
            ), callback
        )
    }

    /**
     * True only when CAMERA is already granted; this never prompts.
     */
    fun isOpenCamera(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns an empty string once it has navigated, otherwise a message text.
     */
    fun handleScanResult(
        scanResult: String,
        mainNavigator: MainNavigator,
        groupInfoViewModel: GroupInfoViewModel
    ): String {
        return try {
            Timber.d("handleScanResult==${scanResult}")
            // Cases are tried in order and matched by substring anywhere, so text containing
            // qrlogin?did never reaches the opMid case; for …qrlogin?did=abc, did is abc.
            if (scanResult.isX("qrlogin?did")) {
                val did = scanResult.split("did=")[1]
                mainNavigator.showScanLoginPc(did)
                ""
            } else if (scanResult.isX("group_invitation")) {
                // For …/group_invitation/123?InviteUserId=45, groupId comes from 123 and
                // inviteUserId from 45; a missing segment makes an index out of range, caught
                // below.
                val inviteUserId = parseId(scanResult.split("InviteUserId=")[1])
                val groupId = parseId(scanResult.split("?")[0].split("group_invitation/")[1])

                Timber.d("inviteUserId==${inviteUserId}")
                Timber.d("groupId==${groupId}")

                // Navigation happens in this callback, after the empty string may already have
                // been returned.
                groupInfoViewModel.checkInGroup(SchemeArgument(groupId, "")) {
                    if (it.result) {
                        mainNavigator.openGroupHome(BaseGroupInfo(id = groupId))
                    } else {
                        mainNavigator.showInviteWeb(24, groupId, inviteUserId)
                    }
                }
                ""
            } else if (scanResult.isX("qrlogin?opMid")) {
                val uri = Uri.parse(scanResult)
                // opMid and opName are null when absent from the query.
                val opMid = uri.getQueryParameter("opMid")
                val opName = uri.getQueryParameter("opName")
                mainNavigator.showScanBindOp(scanBindOpMid = opMid, scanBindOpName = opName)
                ""
            } else {
                "不支持识别此二维码"
            }
        } catch (e: Exception) {
            // Any exception in parsing or navigation yields this fixed error text instead of
            // propagating.
            Timber.d("handleScanResult Exception==${e}")
            "扫描异常"
        }
    }

    private fun String.isX(content: String): Boolean {
        return contains(content)
    }

    fun isSupportScan(scanResult: String): Boolean {
        // handleScanResult makes no such prefix check itself.
        if (scanResult.isNotEmpty() && scanResult.startsWith(DataContext.baseWebUrl())) {
            return true
        }
        return false
    }

    fun loginPC(did: String, status: Int) {
        autoDispose(
            mainRepository.loginPC(
                LoginPCRequest(
                    Did = did,
                    Status = status
                )
            )
        )
            .subscribe({
                // An empty success payload is posted as a successful response.
                LiveBusHolder.liveBus.getChannel("receiver_scan_login_pc")
                    .postValue(it.orElse(SimpleResponse(true)))
            }, {
                // Errors post a failed response on the same channel, so listeners hear back on
                // failure too.
                LiveBusHolder.liveBus.getChannel("receiver_scan_login_pc").postValue(SimpleResponse(false))
            })
    }

    /**绑定*/
    fun bindOp(opMid: Long):LiveData<Resource<Any>>{
        val result = MutableLiveData<Resource<Any>>()
        // doOnComplete and doOnError are lazy, so these posts happen only after the stream is
        // subscribed and terminates.
        val observable = mainRepository.bindOp(opMid = opMid).doOnComplete {
            LiveBusHolder.liveBus.getChannel("receiver_scan_bind_op").postValue(SimpleResponse(true))
        }.doOnError {
            LiveBusHolder.liveBus.getChannel("receiver_scan_bind_op").postValue(SimpleResponse(false))
        }
        RxBinder.subscribeWithLiveData(observable,result)
        return result
    }
}
