package cn.garbevel.syyapp.main.presentation.scan

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.main.data.MainRepository
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [ScanViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new ScanViewModel.
 */
class ScanViewModel_AssistedFactory @Inject constructor(
    private val mainRepository: Provider<MainRepository>,
) : ViewModelAssistedFactory<ScanViewModel> {
    override fun create(handle: SavedStateHandle): ScanViewModel =
        ScanViewModel(mainRepository.get())
}

object ScanViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(mainRepository: Provider<MainRepository>): ScanViewModel_AssistedFactory =
        ScanViewModel_AssistedFactory(mainRepository)
}
