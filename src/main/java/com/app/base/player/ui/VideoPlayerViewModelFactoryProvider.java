/*
 * Provider that creates VideoPlayerViewModelFactory objects around one shared data source
 * provider; get and the static newInstance both build a new factory on each call.
 */
package com.app.base.player.ui;

import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class VideoPlayerViewModelFactoryProvider implements Provider {

    private final Provider<AppDataSource> dataSourceProvider;

    public VideoPlayerViewModelFactoryProvider(Provider<AppDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public VideoPlayerViewModelFactory get() {
        return newInstance(dataSourceProvider);
    }

    /**
     * The static form lets callers build a factory without a provider instance.
     */
    public static VideoPlayerViewModelFactory newInstance(Provider<AppDataSource> dataSourceProvider) {
        return new VideoPlayerViewModelFactory(dataSourceProvider);
    }
}
