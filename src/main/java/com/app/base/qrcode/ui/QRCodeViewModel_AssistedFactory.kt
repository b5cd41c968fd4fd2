package com.app.base.qrcode.ui

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [QRCodeViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new QRCodeViewModel.
 */
class QRCodeViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
) : ViewModelAssistedFactory<QRCodeViewModel> {
    override fun create(handle: SavedStateHandle): QRCodeViewModel =
        QRCodeViewModel(appDataSource.get())
}

object QRCodeViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>): QRCodeViewModel_AssistedFactory =
        QRCodeViewModel_AssistedFactory(appDataSource)
}
