/*
 * Wraps each BindPhoneApi call in a reactive type for the view model. Three calls (the two binds
 * and sending a code) pass the reply through resultChecker and then ignoreElements, so callers get
 * only completion or an error. The other four pass it through optionalExtractor, which leaves the
 * caller to pick a default when the Optional is empty. The repository keeps no state, so its calls
 * can be made in any order.
 */
package cn.garbevel.syyapp.phone.data

import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

class BindPhoneRepository @Inject constructor(
    private val bindPhoneApi: BindPhoneApi
) {

    fun bindPhoneByUMToken(request: BindPhoneByUMTokenRequest): Completable {
        // ignoreElements drops every emitted item, so success shows only as onComplete; the view
        // model hangs its success events on that signal.
        return bindPhoneApi.bindPhoneByUMToken(request).resultChecker()
            .doOnNext {}
            .doOnError {}
            .ignoreElements()
    }

    fun bindPhoneByVerificationCode(request: BindByVerificationCodeRequest): Completable {
        return bindPhoneApi.bindPhoneByVerificationCode(request).resultChecker()
            .doOnNext {  }
            .ignoreElements()
    }

    fun getAccountBindInfo(): Flowable<Optional<BindInfo>> {
        // Calls that take no parameters still pass a new EmptyRequest to the API.
        return bindPhoneApi.getAccountBindInfo(EmptyRequest()).optionalExtractor()
    }

    /**
     * The Optional's content type is itself a nullable list, and the view model falls back to an
     * empty list.
     */
    fun getCountryCode(): Flowable<Optional<ArrayList<CountryList>?>> {
        return bindPhoneApi.getCountryCode(EmptyRequest()).optionalExtractor()
    }

    fun isBindPhoneNum(): Flowable<Optional<IsPhoneBind>> {
        return bindPhoneApi.isBindPhoneNum(EmptyRequest()).optionalExtractor()
    }

    fun checkBindPhone(request: CheckBindPhoneRequest): Flowable<Optional<CheckBindPhoneResp>> {
        return bindPhoneApi.checkBindPhone(request).optionalExtractor()
    }

    fun sendVerificationCode(request: SendVerificationRequest): Completable {
        return bindPhoneApi.sendVerificationCode(request).resultChecker()
            .doOnNext {  }
            .ignoreElements()
    }
}
