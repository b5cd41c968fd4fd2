package cn.garbevel.syyapp.admin.injection;

import cn.garbevel.syyapp.admin.data.AdminApi;
import cn.garbevel.syyapp.admin.data.AdminDataSource;
import cn.garbevel.syyapp.admin.data.AdminRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Module;
import dagger.Provides;

/**
 * The admin part's services: its REST API and the data source the screens read.
 */
@Module
public class AdminInjectionModule {

	@Provides
	static AdminApi provideAdminApi(ServiceFactory serviceFactory) {
		return serviceFactory.create(AdminApi.class);
	}

	@Provides
	static AdminDataSource provideAdminDataSource(AdminRepository adminRepository) {
		return adminRepository;
	}
}
