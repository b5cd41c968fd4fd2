package cn.garbevel.syyapp.edu

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.syyapp.edu.data.EduRepository
import cn.garbevel.syyapp.main.common.PostMapper
import com.android.base.concurrent.SchedulerProvider
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [EduViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new EduViewModel.
 */
class EduViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
    private val eduRepository: Provider<EduRepository>,
    private val schedulerProvider: Provider<SchedulerProvider>,
    private val postMapper: Provider<PostMapper>,
) : ViewModelAssistedFactory<EduViewModel> {
    override fun create(handle: SavedStateHandle): EduViewModel =
        EduViewModel(appDataSource.get(), eduRepository.get(), schedulerProvider.get(), postMapper.get())
}

object EduViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>, eduRepository: Provider<EduRepository>, schedulerProvider: Provider<SchedulerProvider>, postMapper: Provider<PostMapper>): EduViewModel_AssistedFactory =
        EduViewModel_AssistedFactory(appDataSource, eduRepository, schedulerProvider, postMapper)
}
