package com.android.base.data

import com.android.base.app.aac.SingleLiveData

/** The same one-shot LiveData as [SingleLiveData], under the name the data layer uses. */
typealias SingleMutableLiveData<T> = SingleLiveData<T>
