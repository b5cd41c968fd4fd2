/*
 * Tells the singleton-scoped component how to obtain an ILabelApi: the injected RetrofitHelp's
 * createRetrofitFrom is given the interface class and its result is returned.
 */
package com.app.base.label;

import cn.garbevel.library.net.RetrofitHelp;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class LabelInjectionModule {

    @Provides
    static ILabelApi provideLabelApi(RetrofitHelp retrofitHelp) {
        return retrofitHelp.createRetrofitFrom(ILabelApi.class);
    }
}
