package cn.garbevel.syyapp.im

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.im.data.IMRepository
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [IMViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new IMViewModel.
 */
class IMViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
    private val imDataSource: Provider<IMRepository>,
) : ViewModelAssistedFactory<IMViewModel> {
    override fun create(handle: SavedStateHandle): IMViewModel =
        IMViewModel(appDataSource.get(), imDataSource.get())
}

object IMViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>, imDataSource: Provider<IMRepository>): IMViewModel_AssistedFactory =
        IMViewModel_AssistedFactory(appDataSource, imDataSource)
}
