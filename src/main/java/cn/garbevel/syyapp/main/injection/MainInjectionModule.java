/*
 * Declares how the main feature's objects are built in a Dagger graph. The network API comes from
 * a ServiceFactory, the database from the application and app data source, and three list item
 * binders from a Context plus app services. Every method is static, so Dagger can call it without
 * an instance of the module. MainDataSource requests are answered with the MainRepository itself,
 * so consumers depend only on the interface.
 */
package cn.garbevel.syyapp.main.injection;

import android.app.Application;
import android.content.Context;

import cn.garbevel.syyapp.group.GroupFragmentNavigator;
import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.PostItemBinder;
import cn.garbevel.syyapp.main.common.PostOperator;
import cn.garbevel.syyapp.main.data.MainApi;
import cn.garbevel.syyapp.main.data.MainDataSource;
import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.presentation.feed.GroupItemBinder;
import cn.garbevel.syyapp.main.presentation.group.GroupActivityItemBinder;

import com.android.sdk.net.core.service.ServiceFactory;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.Module;
import dagger.Provides;

@Module
public class MainInjectionModule {

	@Provides
	static MainApi provideAccountApi(ServiceFactory serviceFactory) {
		// serviceFactory.create is given the MainApi interface and returns an implementation of
		// it.
		return serviceFactory.create(MainApi.class);
	}

	@Provides
	static PostItemBinder providePostItemBinder(Context context, AppDataSource appDataSource, StorageManager storageManager, MainNavigator mNavigator, GroupFragmentNavigator groupNavigator) {
		// This method has no scope annotation, so each injection of PostItemBinder builds a new
		// binder and a new PostOperator. The navigators and storage manager go into the operator,
		// not into the binder.
		return new PostItemBinder(context, new PostOperator(context, appDataSource, storageManager, mNavigator, groupNavigator));
	}

	@Provides
	static MainDb provideMainDb(Application application, AppDataSource appDataSource) {
		return MainDb.newInstance(application, appDataSource);
	}

	@Provides
	static GroupItemBinder provideGroupItemBinder(Context context) {
		return new GroupItemBinder(context);
	}

	@Provides
	static GroupActivityItemBinder provideGroupActivityItemBinder(Context context, AppDataSource appDataSource) {
		return new GroupActivityItemBinder(context, appDataSource);
	}

	@Provides
	static MainDataSource provideMainDataSource(MainRepository mainRepository) {
		// Returns the repository as is, typed as the interface. Whether callers share one
		// repository is decided by MainRepository's own binding.
		return mainRepository;
	}

}
