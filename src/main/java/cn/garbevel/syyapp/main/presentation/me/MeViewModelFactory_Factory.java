/*
 * Static helper that builds a MeViewModelFactory from the same five Providers. It passes them in
 * constructor order and can call the package-private constructor because it lives in the same
 * package.
 */
package cn.garbevel.syyapp.main.presentation.me;

import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainRepository;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.upload.UploadJobManager;

import javax.inject.Provider;

public final class MeViewModelFactory_Factory {
    public static MeViewModelFactory newInstance(Provider<AppDataSource> appDataSource, Provider<MainRepository> mainRepository, Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapper, Provider<UploadJobManager> baseService) {
        return new MeViewModelFactory(appDataSource, mainRepository, schedulerProvider, postMapper, baseService);
    }
}
