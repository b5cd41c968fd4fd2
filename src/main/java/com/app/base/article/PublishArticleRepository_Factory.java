/*
 * Dagger provider that builds a new PublishArticleRepository around the ArticleApi from its
 * provider on each get() call.
 */
package com.app.base.article;

import javax.inject.Provider;

public final class PublishArticleRepository_Factory implements Provider<PublishArticleRepository> {

    private final Provider<ArticleApi> articleApiProvider;

    public PublishArticleRepository_Factory(Provider<ArticleApi> articleApiProvider) {
        this.articleApiProvider = articleApiProvider;
    }

    public static PublishArticleRepository_Factory create(Provider<ArticleApi> articleApiProvider) {
        return new PublishArticleRepository_Factory(articleApiProvider);
    }

    public static PublishArticleRepository newInstance(ArticleApi articleApi) {
        return new PublishArticleRepository(articleApi);
    }

    @Override
    public PublishArticleRepository get() {
        // No scoping here: two calls give two repositories, each holding whatever ArticleApi the
        // provider returns at that moment.
        return newInstance(articleApiProvider.get());
    }
}
