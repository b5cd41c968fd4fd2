/*
 * Fills three fields of a GroupApplyMyFragment from Dagger providers. The constructor or create
 * stores the providers. Each injectMembers call then calls get() once on each provider and hands
 * the result to a static setter. The setter assigns the fragment's field directly, so those fields
 * must stay non-private and reachable from this package.
 */
package cn.garbevel.syyapp.module_group.presentation.apply;

import cn.garbevel.syyapp.module_group.data.GroupDb;
import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupApplyMyFragment_MembersInjector implements MembersInjector<GroupApplyMyFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupDb> mGroupDbProvider;

  public GroupApplyMyFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupDb> mGroupDbProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.mGroupDbProvider = mGroupDbProvider;
  }

  public static MembersInjector<GroupApplyMyFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupDb> mGroupDbProvider) {
    return new GroupApplyMyFragment_MembersInjector(errorHandlerProvider, groupEventCenterProvider, mGroupDbProvider);
  }

  @Override
  public void injectMembers(GroupApplyMyFragment instance) {
    // Assignment runs in this fixed order; if a provider's get() throws, fields set earlier stay
    // set and later ones stay untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectMGroupDb(instance, mGroupDbProvider.get());
  }

  /**
   * Being static and public, it can set this one field without an injector instance; a null
   * instance raises NullPointerException.
   */
  public static void injectErrorHandler(GroupApplyMyFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectGroupEventCenter(GroupApplyMyFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectMGroupDb(GroupApplyMyFragment instance, GroupDb mGroupDb) {
    instance.mGroupDb = mGroupDb;
  }
}
