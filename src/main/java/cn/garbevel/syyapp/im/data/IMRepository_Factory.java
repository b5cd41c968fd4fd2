/*
 * Provider for IMRepository built around a provider of IMApi.
 */
package cn.garbevel.syyapp.im.data;

import javax.inject.Provider;

public final class IMRepository_Factory implements Provider {

    private final Provider<IMApi> imApiProvider;

    public IMRepository_Factory(Provider<IMApi> imApiProvider) {
        this.imApiProvider = imApiProvider;
    }

    @Override
    public IMRepository get() {
        // Each call fetches an IMApi from the provider and constructs a new IMRepository around
        // it.
        return newInstance(imApiProvider.get());
    }

    /**
     * Static shorthand for the constructor.
     */
    public static IMRepository_Factory create(Provider<IMApi> imApiProvider) {
        return new IMRepository_Factory(imApiProvider);
    }

    public static IMRepository newInstance(IMApi imApi) {
        return new IMRepository(imApi);
    }
}
