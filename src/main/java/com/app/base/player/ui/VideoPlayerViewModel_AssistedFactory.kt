package com.app.base.player.ui

import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateHandle
import com.app.base.data.app.AppDataSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hilt's assisted factory for [VideoPlayerViewModel]: the ViewModel map of the checked-in component hands it to
 * the default ViewModel factory, which calls [create] for each new VideoPlayerViewModel.
 */
class VideoPlayerViewModel_AssistedFactory @Inject constructor(
    private val appDataSource: Provider<AppDataSource>,
) : ViewModelAssistedFactory<VideoPlayerViewModel> {
    override fun create(handle: SavedStateHandle): VideoPlayerViewModel =
        VideoPlayerViewModel(appDataSource.get())
}

object VideoPlayerViewModel_AssistedFactory_Factory {
    @JvmStatic
    fun newInstance(appDataSource: Provider<AppDataSource>): VideoPlayerViewModel_AssistedFactory =
        VideoPlayerViewModel_AssistedFactory(appDataSource)
}
