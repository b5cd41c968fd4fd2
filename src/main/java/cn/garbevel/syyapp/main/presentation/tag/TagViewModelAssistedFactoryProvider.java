/*
 * Exposes a static way to build TagViewModelAssistedFactory, whose constructor is package-private;
 * get itself is not supported.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainApi;

import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class TagViewModelAssistedFactoryProvider implements Provider {
    /**
     * Works because this class shares the factory's package.
     */
    public static TagViewModelAssistedFactory newInstance(Provider<AppDataSource> appDataSourceProvider, Provider<PostMapper> postMapperProvider, Provider<MainApi> mainApiProvider) {
        return new TagViewModelAssistedFactory(appDataSourceProvider, postMapperProvider, mainApiProvider);
    }

    // Instances are only built through newInstance.
    @Override
    public Object get() {
        throw new UnsupportedOperationException();
    }
}
