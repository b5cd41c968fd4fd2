/*
 * Assisted factory that builds VideoPlayerViewModel instances, with the data source supplied
 * through an injected provider.
 */
package com.app.base.player.ui;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 *
 * <b>功能描述：</b>视频播放
 */
public final class VideoPlayerViewModelFactory implements ViewModelAssistedFactory {

    private final Provider<AppDataSource> dataSourceProvider;

    @Inject
    VideoPlayerViewModelFactory(Provider<AppDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @NonNull
    @Override
    public ViewModel create(SavedStateHandle handle) {
        // A data source is fetched from the provider on each call, so each view model gets
        // whatever instance the provider yields at that moment.
        return new VideoPlayerViewModel(dataSourceProvider.get());
    }
}
