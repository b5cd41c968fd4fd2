/*
 * Fills three injected fields of ArticleEditFragment: the event center, the navigator stored as
 * mNavigator, and the app data source. The providers are stored once. Each injectMembers call
 * resolves every provider once and assigns the results through public static setters that write
 * the fields directly.
 */
package cn.garbevel.syyapp.publish.presentation.article;

import com.app.base.common.AppEventCenter;
import com.app.base.data.app.AppDataSource;

import cn.garbevel.syyapp.publish.PublishNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ArticleEditFragment_MembersInjector implements MembersInjector<ArticleEditFragment> {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<AppEventCenter> appEventCenterProvider;
    private final Provider<PublishNavigator> mNavigatorProvider;

    /**
     * Expected order is event center, navigator, data source, which differs from the field
     * declaration order; create passes its arguments in the same order.
     */
    public ArticleEditFragment_MembersInjector(Provider<AppEventCenter> provider, Provider<PublishNavigator> provider2, Provider<AppDataSource> provider3) {
        this.appEventCenterProvider = provider;
        this.mNavigatorProvider = provider2;
        this.appDataSourceProvider = provider3;
    }

    public static MembersInjector<ArticleEditFragment> create(Provider<AppEventCenter> provider, Provider<PublishNavigator> provider2, Provider<AppDataSource> provider3) {
        return new ArticleEditFragment_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Each setter writes the field named in its signature directly, so renaming that field
     * requires matching changes here.
     */
    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleEditFragment.appDataSource")
    public static void injectAppDataSource(ArticleEditFragment articleEditFragment, AppDataSource appDataSource) {
        articleEditFragment.appDataSource = appDataSource;
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleEditFragment.appEventCenter")
    public static void injectAppEventCenter(ArticleEditFragment articleEditFragment, AppEventCenter intEventBus) {
        articleEditFragment.appEventCenter = intEventBus;
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleEditFragment.mNavigator")
    public static void injectMNavigator(ArticleEditFragment articleEditFragment, PublishNavigator publishNavigator) {
        articleEditFragment.mNavigator = publishNavigator;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ArticleEditFragment articleEditFragment) {
        // Injection runs event center, navigator, then data source, with one get call per
        // provider.
        injectAppEventCenter(articleEditFragment, this.appEventCenterProvider.get());
        injectMNavigator(articleEditFragment, this.mNavigatorProvider.get());
        injectAppDataSource(articleEditFragment, this.appDataSourceProvider.get());
    }
}
