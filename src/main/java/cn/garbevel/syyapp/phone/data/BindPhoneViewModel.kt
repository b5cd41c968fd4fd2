/*
 * Turns the repository calls into outputs for the phone-binding flow in three styles. Bind and
 * send-code calls return a fresh MutableLiveData for each call, filled by RxResourceKit.subscribe,
 * and on completion or error also post true to named live-bus channels. Most queries return
 * nothing: on success their value, or a default object when the Optional is empty, goes to
 * ResourceBus under a key made of the caller's tag plus the payload class name. On failure, errors
 * go to ResourceBus as Resource.error under the bare tag. isBindPhoneNum instead hands its success
 * value to a callback.
 */
package cn.garbevel.syyapp.phone.data

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.syyapp.phone.bus.PhoneLiveBus
import cn.garbevel.syyapp.phone.track.BindTracker
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rxutils.RxResourceKit
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import timber.log.Timber

class BindPhoneViewModel @ViewModelInject constructor(private val bindPhoneRepository: BindPhoneRepository) :
    RxViewModel() {
    /**
     * On success it posts to LiveBusHolder's receiver_bind_success channel, and on failure to
     * PhoneLiveBus's RECEIVER_BIND_BY_UM_TOKEN channel; each side effect runs before the same
     * signal reaches data.
     */
    fun bindPhoneByUMToken(um_token: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        val completable = bindPhoneRepository
            .bindPhoneByUMToken(BindPhoneByUMTokenRequest(
                um_token
            ))
            .doOnComplete {
                LiveBusHolder.liveBus.get("receiver_bind_success").postValue(true)
            }
            .doOnError {
                PhoneLiveBus.liveBus.get("RECEIVER_BIND_BY_UM_TOKEN").postValue(true)
            }
        RxResourceKit.subscribe(completable, data)
        return data
    }

    fun getCountryCode(tag: String) {
        autoDispose(bindPhoneRepository.getCountryCode()).subscribe({
            // An empty Optional becomes an empty list, so listeners on this key never receive
            // null.
            val value = it.orElse(ArrayList<CountryList>())
            // events are keyed by tag plus the payload's class name, so an empty tag cannot be routed
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                // The key is the tag plus the class name, for example tag "code" gives
                // "codejava.util.ArrayList".
                ResourceBus.post(tag + ArrayList::class.java.name, value)
            }
        }, {
            // Errors use the bare tag, not the suffixed key, so a listener needs both keys to see
            // success and failure.
            ResourceBus.postEvent(Resource.error(it), tag)
        })
    }

    fun sendVerificationCode(
        country_code: Int,
        phone_number: String,
        type: Int
    ): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        val completable = bindPhoneRepository
            .sendVerificationCode(
                SendVerificationRequest(
                    country_code,
                    phone_number,
                    type
                )
            )
            .doOnComplete {
                // Only success is broadcast here; a failure reaches the caller through data alone.
                PhoneLiveBus.liveBus.get("receiver_send_code_success").postValue(true)

            }
        RxResourceKit.subscribe(completable, data)
        return data
    }

    fun bindPhoneByVerificationCode(
        country_code: Int,
        phone_number: String,
        type: Int,
        verification_code: String
    ): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        val completable = bindPhoneRepository
            .bindPhoneByVerificationCode(
                BindByVerificationCodeRequest(
                    country_code,
                    phone_number,
                    type,
                    verification_code
                )
            )
            .doOnComplete {
                // This is the same success channel the UM-token bind uses, so its listeners cannot
                // tell the two paths apart.
                LiveBusHolder.liveBus.get("receiver_bind_success").postValue(true)
            }
            .doOnError {
                // A failure's message is recorded by BindTracker as a toast shown on
                // phoneNoBindingPage.
                BindTracker.trackToastShown("phoneNoBindingPage", it.localizedMessage)
            }
        RxResourceKit.subscribe(completable, data)
        return data
    }

    fun getAccountBindInfo(tag: String) {
        autoDispose(bindPhoneRepository.getAccountBindInfo()).subscribe({
            val value = it.orElse(BindInfo())
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.post(tag + BindInfo::class.java.name, value)
            }
        }, {
            ResourceBus.postEvent(Resource.error(it), tag)
        })
    }

    /**
     * Success goes straight to resp, with IsPhoneBind() as the default; tag is used only for
     * errors, and an empty tag is not checked.
     */
    fun isBindPhoneNum(tag: String, resp: (r: IsPhoneBind) -> Unit) {
        autoDispose(bindPhoneRepository.isBindPhoneNum()).subscribe({
            resp.invoke(it.orElse(IsPhoneBind()))
        }, {
            ResourceBus.postEvent(Resource.error(it), tag)
        })
    }

    fun checkBindPhone(tag: String, country_code: Int, old_phone_num: String) {
        autoDispose(bindPhoneRepository.checkBindPhone(CheckBindPhoneRequest(country_code,old_phone_num))).subscribe({
            val value = it.orElse(CheckBindPhoneResp())
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                // For example, tag "old" gives the key
                // "oldcn.garbevel.syyapp.phone.data.CheckBindPhoneResp".
                ResourceBus.post(tag + CheckBindPhoneResp::class.java.name, value)
            }
        }, {
            ResourceBus.postEvent(Resource.error(it), tag)
        })
    }
}
