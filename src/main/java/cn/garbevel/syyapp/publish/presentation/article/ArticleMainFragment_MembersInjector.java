/*
 * Fills three injected fields of ArticleMainFragment: the navigator, the event center and an
 * ArticleDB in the field db. The constructor stores the providers once. injectMembers resolves
 * each provider per call and writes the values through public static setters.
 */
package cn.garbevel.syyapp.publish.presentation.article;

import com.app.base.common.AppEventCenter;
import com.app.base.data.db.ArticleDB;

import cn.garbevel.syyapp.publish.PublishNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ArticleMainFragment_MembersInjector implements MembersInjector<ArticleMainFragment> {
    private final Provider<AppEventCenter> appEventCenterProvider;
    private final Provider<ArticleDB> dbProvider;
    private final Provider<PublishNavigator> publishNavigatorProvider;

    /**
     * Expected order is navigator, event center, database; create forwards its arguments unchanged
     * in this order.
     */
    public ArticleMainFragment_MembersInjector(Provider<PublishNavigator> provider, Provider<AppEventCenter> provider2, Provider<ArticleDB> provider3) {
        this.publishNavigatorProvider = provider;
        this.appEventCenterProvider = provider2;
        this.dbProvider = provider3;
    }

    public static MembersInjector<ArticleMainFragment> create(Provider<PublishNavigator> provider, Provider<AppEventCenter> provider2, Provider<ArticleDB> provider3) {
        return new ArticleMainFragment_MembersInjector(provider, provider2, provider3);
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment.appEventCenter")
    public static void injectAppEventCenter(ArticleMainFragment articleMainFragment, AppEventCenter intEventBus) {
        articleMainFragment.appEventCenter = intEventBus;
    }

    /**
     * Writes the fragment's db field directly, so that field must remain accessible from this
     * package.
     */
    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment.db")
    public static void injectDb(ArticleMainFragment articleMainFragment, ArticleDB articleDB) {
        articleMainFragment.db = articleDB;
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleMainFragment.publishNavigator")
    public static void injectPublishNavigator(ArticleMainFragment articleMainFragment, PublishNavigator publishNavigator) {
        articleMainFragment.publishNavigator = publishNavigator;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ArticleMainFragment articleMainFragment) {
        // The navigator is set first, then the event center, then the database, with one get call
        // per provider.
        injectPublishNavigator(articleMainFragment, this.publishNavigatorProvider.get());
        injectAppEventCenter(articleMainFragment, this.appEventCenterProvider.get());
        injectDb(articleMainFragment, this.dbProvider.get());
    }
}
