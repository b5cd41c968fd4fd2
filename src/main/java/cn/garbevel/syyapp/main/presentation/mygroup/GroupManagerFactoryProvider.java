/*
 * Supplies GroupManagerViewModelFactory instances on demand. It holds four dependency providers
 * and hands the same four, still unresolved, to a new factory on every get(). No provider is
 * queried here. Each provider is read only later, when the factory builds a view model, so
 * repeated get() calls yield distinct factories that share the same providers.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Provider;

public final class GroupManagerFactoryProvider implements Provider {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<MainRepository> mainRepositoryProvider;
    private final Provider<MainDb> mainDbProvider;
    private final Provider<StorageManager> storageManagerProvider;

    public GroupManagerFactoryProvider(Provider<AppDataSource> provider, Provider<MainRepository> provider2, Provider<MainDb> provider3, Provider<StorageManager> provider4) {
        this.appDataSourceProvider = provider;
        this.mainRepositoryProvider = provider2;
        this.mainDbProvider = provider3;
        this.storageManagerProvider = provider4;
    }

    @Override
    public GroupManagerViewModelFactory get() {
        return create(this.appDataSourceProvider, this.mainRepositoryProvider, this.mainDbProvider, this.storageManagerProvider);
    }

    /**
     * Static form of get(), so code that already holds the four providers can build a factory
     * without an instance of this class.
     */
    public static GroupManagerViewModelFactory create(Provider<AppDataSource> provider, Provider<MainRepository> provider2, Provider<MainDb> provider3, Provider<StorageManager> provider4) {
        return new GroupManagerViewModelFactory(provider, provider2, provider3, provider4);
    }
}
