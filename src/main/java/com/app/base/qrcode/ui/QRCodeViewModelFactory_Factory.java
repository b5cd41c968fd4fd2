/*
 * Supplies QRCodeViewModelFactory objects to the injection graph, each holding the same
 * AppDataSource provider it was given.
 */
package com.app.base.qrcode.ui;

import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class QRCodeViewModelFactory_Factory implements Provider {
    private final Provider<AppDataSource> appDataSourceProvider;

    public QRCodeViewModelFactory_Factory(Provider<AppDataSource> provider) {
        this.appDataSourceProvider = provider;
    }

    @Override
    public QRCodeViewModelFactory get() {
        // Each get builds a new factory. newInstance lets code that already has a provider build
        // one without this wrapper.
        return newInstance(this.appDataSourceProvider);
    }

    public static QRCodeViewModelFactory newInstance(Provider<AppDataSource> provider) {
        return new QRCodeViewModelFactory(provider);
    }
}
