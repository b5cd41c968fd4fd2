/*
 * Provider of IMViewModelFactory instances that passes its two dependency providers through
 * unchanged.
 */
package cn.garbevel.syyapp.im;

import cn.garbevel.syyapp.im.data.IMRepository;

import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class IMViewModelFactory_Factory implements Provider {

    private final Provider<IMRepository> imRepositoryProvider;

    private final Provider<AppDataSource> appDataSourceProvider;

    /**
     * Package-private, so only code in this package can construct it.
     */
    IMViewModelFactory_Factory(
            Provider<AppDataSource> appDataSourceProvider,
            Provider<IMRepository> imRepositoryProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.imRepositoryProvider = imRepositoryProvider;
    }

    @Override
    public IMViewModelFactory get() {
        // Hands over the providers themselves, not their values, so the data source and repository
        // are fetched only when IMViewModelFactory.create runs.
        return newInstance(appDataSourceProvider, imRepositoryProvider);
    }

    /**
     * Static path that builds a factory directly from two providers, without needing an instance
     * of this class.
     */
    public static IMViewModelFactory newInstance(
            Provider<AppDataSource> appDataSourceProvider,
            Provider<IMRepository> imRepositoryProvider) {
        return new IMViewModelFactory(appDataSourceProvider, imRepositoryProvider);
    }
}
