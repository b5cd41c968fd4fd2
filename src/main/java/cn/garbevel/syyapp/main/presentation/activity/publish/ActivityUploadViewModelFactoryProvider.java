/*
 * Public static entry point that wraps five providers in an ActivityUploadViewModelFactory, whose
 * own constructor is package-private.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish;

import cn.garbevel.syyapp.main.data.MainRepository;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.upload.UploadJobManager;
import com.app.base.utils.UploadImageCompression;

import javax.inject.Provider;

public final class ActivityUploadViewModelFactoryProvider {
    public static ActivityUploadViewModelFactory create(Provider<AppDataSource> provider, Provider<MainRepository> provider2, Provider<UploadImageCompression> provider3, Provider<StorageManager> provider4, Provider<UploadJobManager> provider5) {
        // The providers go through in the order the constructor expects; they are stored, not
        // resolved, at this point.
        ActivityUploadViewModelFactory activityUploadViewModelFactory = new ActivityUploadViewModelFactory(provider, provider2, provider3, provider4, provider5);
        return activityUploadViewModelFactory;
    }
}
