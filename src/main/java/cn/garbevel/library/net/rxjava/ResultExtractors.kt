package cn.garbevel.library.net.rxjava

import cn.garbevel.library.net.bean.Result
import cn.garbevel.library.net.exception.ApiErrorException
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.HttpException

/**
 * An answer that is not a success becomes an ApiErrorException with the server's code and
 * message; so does an HTTP error whose body carries them (Code and Msg, or code and message).
 */
internal fun <R : Result<*>> checkResult(result: R): R {
    if (!result.isSuccess) {
        throw ApiErrorException(result.code, result.message)
    }
    return result
}

internal fun toApiError(error: Throwable): Throwable {
    if (error !is HttpException) {
        return error
    }
    val body = error.response()?.errorBody()?.string().orEmpty()
    return try {
        val json = JSONObject(body)
        ApiErrorException(
            json.optInt("Code", json.optInt("code", error.code())),
            json.optString("Msg", json.optString("message", error.message()))
        )
    } catch (e: Exception) {
        ApiErrorException(error.code(), error.message())
    }
}

/** The data of a successful answer, empty when it has none. */
fun <T> Flowable<out Result<T>>.optionalExtractor(): Flowable<Optional<T>> =
    onErrorResumeNext { e: Throwable -> Flowable.error(toApiError(e)) }.map { Optional.ofNullable(checkResult(it).data) }

@JvmName("optionalExtractorOf")
fun <T> optionalExtractor(source: Flowable<out Result<T>>): Flowable<Optional<T>> = source.optionalExtractor()

fun <T> Single<out Result<T>>.optionalExtractor(): Single<Optional<T>> =
    onErrorResumeNext { e: Throwable -> Single.error(toApiError(e)) }.map { Optional.ofNullable(checkResult(it).data) }

fun <T> Observable<out Result<T>>.optionalExtractor(): Observable<Optional<T>> =
    onErrorResumeNext { e: Throwable -> Observable.error(toApiError(e)) }.map { Optional.ofNullable(checkResult(it).data) }

/** The data of a successful answer; an answer without data is an error. */
fun <T> Flowable<out Result<T>>.resultExtractor(): Flowable<T> =
    onErrorResumeNext { e: Throwable -> Flowable.error(toApiError(e)) }.map { requireData(checkResult(it)) }

fun <T> Single<out Result<T>>.resultExtractor(): Single<T> =
    onErrorResumeNext { e: Throwable -> Single.error(toApiError(e)) }.map { requireData(checkResult(it)) }

fun <T> Observable<out Result<T>>.resultExtractor(): Observable<T> =
    onErrorResumeNext { e: Throwable -> Observable.error(toApiError(e)) }.map { requireData(checkResult(it)) }

private fun <T> requireData(result: Result<T>): T =
    result.data ?: throw NullPointerException("The answer has no data: code ${result.code}")

/** The answer itself, once it is known to be a success. */
fun <R : Result<*>> Flowable<R>.resultChecker(): Flowable<R> =
    onErrorResumeNext { e: Throwable -> Flowable.error(toApiError(e)) }.map { checkResult(it) }

fun <R : Result<*>> Single<R>.resultChecker(): Single<R> =
    onErrorResumeNext { e: Throwable -> Single.error(toApiError(e)) }.map { checkResult(it) }

fun <R : Result<*>> Observable<R>.resultChecker(): Observable<R> =
    onErrorResumeNext { e: Throwable -> Observable.error(toApiError(e)) }.map { checkResult(it) }

/**
 * The cached copy first (when there is one), then the server's answer, which cacheProcess stores.
 * selector(local, remote) tells whether the remote answer is shown after the cached one; by
 * default it is when it differs. A failed remote call is an error only when nothing was cached.
 */
fun <T> combineRemoteAndLocal(
    remote: Flowable<Optional<T>>,
    localField: Flowable<Optional<T>>,
    selector: ((T?, T?) -> Boolean)? = null,
    cacheProcess: (T) -> Unit
): Flowable<Optional<T>> {
    val local = localField.onErrorReturnItem(Optional.empty()).take(1)
    val saved = remote.doOnNext { answer -> answer.ifPresent { cacheProcess(it) } }
    val shows = selector ?: { cached: T?, answer: T? -> cached != answer }
    return local.concatMap { cached ->
        if (!cached.isPresent) {
            saved
        } else {
            Flowable.just(cached).concatWith(
                saved.filter { shows(cached.get(), it.orElse(null)) }.onErrorResumeNext(Flowable.empty())
            )
        }
    }
}

@JvmName("combineWithLocal")
fun <T> Flowable<Optional<T>>.combineRemoteAndLocal(
    localField: Flowable<Optional<T>>,
    selector: ((T?, T?) -> Boolean)? = null,
    cacheProcess: (T) -> Unit
): Flowable<Optional<T>> = combineRemoteAndLocal(this, localField, selector, cacheProcess)

/** The value; throws when there is none. */
fun <T> Optional<T>.data(): T = get()

fun <T> Optional<T>.getOrDefault(default: T): T = orElse(default)

inline fun <T> Optional<T>.onSuccess(action: (T) -> Unit): Optional<T> {
    if (isPresent) action(get())
    return this
}
