package com.android.base.app.aac

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import com.app.base.getStore

/**
 * A view model kept in the application's store, so every page that asks for it gets the same
 * instance for as long as the app runs; it is made by the fragment's default factory.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.applicationViewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, { getStore().viewModelStore }, { defaultViewModelProviderFactory })
