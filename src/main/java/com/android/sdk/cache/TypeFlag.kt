package com.android.sdk.cache

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures a generic type for reading a cached entity back: `object : TypeFlag<List<Post>>() {}.type`
 * is List<Post>, type arguments and all.
 */
abstract class TypeFlag<T> {

    val type: Type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        ?: throw IllegalStateException("${javaClass.name} must give TypeFlag its type argument")

}

// The other names callers use for the same type capture.
typealias TypeToken<T> = TypeFlag<T>
typealias TypeToken2<T> = TypeFlag<T>
typealias TypeHolder<T> = TypeFlag<T>
typealias CacheTypeToken<T> = TypeFlag<T>
typealias GenericType<T> = TypeFlag<T>
typealias CacheType<T> = TypeFlag<T>
typealias TypedCache<T> = TypeFlag<T>
