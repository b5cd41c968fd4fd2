package cn.garbevel.syyapp.launcher

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [LauncherViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new LauncherViewModel.
 */
class LauncherViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
) : ViewModelAssistedFactory<LauncherViewModel> {
    override fun create(handle: SavedStateHandle): LauncherViewModel =
        LauncherViewModel(appDataSource.get())
}

object LauncherViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>): LauncherViewModel_AssistedFactory =
        LauncherViewModel_AssistedFactory(appDataSource)
}
