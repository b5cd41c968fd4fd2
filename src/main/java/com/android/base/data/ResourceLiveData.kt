package com.android.base.data

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<Resource<T>>.postLoading() = postValue(Resource.loading())

fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T? = null) = postValue(Resource.success(data))

fun <T> MutableLiveData<Resource<T>>.postError(error: Throwable) = postValue(Resource.error(error))
