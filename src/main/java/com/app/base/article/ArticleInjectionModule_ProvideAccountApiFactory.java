/*
 * Dagger provider for ArticleApi: each get() takes a RetrofitHelp from the injected provider and
 * hands it to ArticleInjectionModule.provideAccountApi, so nothing is cached here.
 */
package com.app.base.article;

import cn.garbevel.library.net.RetrofitHelp;

import java.util.Objects;

import javax.inject.Provider;

public final class ArticleInjectionModule_ProvideAccountApiFactory implements Provider<ArticleApi> {

    private final Provider<RetrofitHelp> retrofitHelpProvider;

    public ArticleInjectionModule_ProvideAccountApiFactory(
            Provider<RetrofitHelp> retrofitHelpProvider) {
        this.retrofitHelpProvider = retrofitHelpProvider;
    }

    public static ArticleInjectionModule_ProvideAccountApiFactory create(
            Provider<RetrofitHelp> retrofitHelpProvider) {
        return new ArticleInjectionModule_ProvideAccountApiFactory(retrofitHelpProvider);
    }

    public static ArticleApi provideAccountApi(RetrofitHelp retrofitHelp) {
        ArticleApi articleApi = ArticleInjectionModule.provideAccountApi(retrofitHelp);
        // The module method is not marked nullable, so a null result fails here with a
        // NullPointerException rather than later where the API is used.
        Objects.requireNonNull(articleApi,
                "Cannot return null from a non-@Nullable @Provides method");
        return articleApi;
    }

    @Override
    public ArticleApi get() {
        return provideAccountApi(retrofitHelpProvider.get());
    }
}
