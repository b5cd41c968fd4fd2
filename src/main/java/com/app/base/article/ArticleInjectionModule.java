/*
 * Hilt module in the singleton component that supplies ArticleApi as a Retrofit service created by
 * the injected RetrofitHelp.
 */
package com.app.base.article;

import cn.garbevel.library.net.RetrofitHelp;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class ArticleInjectionModule {

    @Provides
    static ArticleApi provideAccountApi(RetrofitHelp retrofitHelp) {
        return retrofitHelp.createRetrofitFrom(ArticleApi.class);
    }
}
