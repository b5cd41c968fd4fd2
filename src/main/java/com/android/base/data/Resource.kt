package com.android.base.data

/**
 * The state of a request: loading, success (with its data, which may be null) or error.
 */
class Resource<T> private constructor(
    private val state: Int,
    private val value: T?,
    private val throwable: Throwable?
) {

    /** The data of a success; null for loading and error. */
    val data: T?
        get() = value

    @get:JvmName("isLoadingState")
    val isLoading: Boolean
        get() = state == LOADING

    @get:JvmName("isSuccessState")
    val isSuccess: Boolean
        get() = state == SUCCESS

    @get:JvmName("isErrorState")
    val isError: Boolean
        get() = state == ERROR

    fun isLoading(): Boolean = state == LOADING

    fun isSuccess(): Boolean = state == SUCCESS

    fun isError(): Boolean = state == ERROR

    fun data(): T? = value

    /** The error of an error state, else null. */
    fun error(): Throwable? = throwable

    /** The data; throws when there is none. */
    fun get(): T = value ?: throw NoSuchElementException("Resource has no data, state: $state")

    fun orElse(other: T): T = value ?: other

    override fun toString(): String = "Resource(state=$state, data=$value, error=$throwable)"

    companion object {
        private const val LOADING = 1
        private const val SUCCESS = 2
        private const val ERROR = 3

        @JvmStatic
        fun <T> success(data: T? = null): Resource<T> = Resource(SUCCESS, data, null)

        @JvmStatic
        fun <T> error(error: Throwable): Resource<T> = Resource(ERROR, null, error)

        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(LOADING, null, null)
    }

}
