/*
 * Fills two injected fields of ArticleCoverChangedFragment. create and the constructor store the
 * providers. injectMembers calls get on each provider once per call and writes the values through
 * public static setters.
 */
package cn.garbevel.syyapp.publish.presentation.article;

import com.app.base.common.AppEventCenter;

import cn.garbevel.syyapp.publish.PublishNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ArticleCoverChangedFragment_MembersInjector implements MembersInjector<ArticleCoverChangedFragment> {
    private final Provider<AppEventCenter> appEventCenterProvider;
    private final Provider<PublishNavigator> publishNavigatorProvider;

    /**
     * The navigator provider comes first and the event center second; create forwards its
     * arguments in this same order.
     */
    public ArticleCoverChangedFragment_MembersInjector(Provider<PublishNavigator> provider, Provider<AppEventCenter> provider2) {
        this.publishNavigatorProvider = provider;
        this.appEventCenterProvider = provider2;
    }

    public static MembersInjector<ArticleCoverChangedFragment> create(Provider<PublishNavigator> provider, Provider<AppEventCenter> provider2) {
        return new ArticleCoverChangedFragment_MembersInjector(provider, provider2);
    }

    /**
     * The signature names the field this setter writes. The assignment is direct, so the field
     * must stay visible to this package.
     */
    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleCoverChangedFragment.appEventCenter")
    public static void injectAppEventCenter(ArticleCoverChangedFragment articleCoverChangedFragment, AppEventCenter intEventBus) {
        articleCoverChangedFragment.appEventCenter = intEventBus;
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticleCoverChangedFragment.publishNavigator")
    public static void injectPublishNavigator(ArticleCoverChangedFragment articleCoverChangedFragment, PublishNavigator publishNavigator) {
        articleCoverChangedFragment.publishNavigator = publishNavigator;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ArticleCoverChangedFragment articleCoverChangedFragment) {
        // The navigator is set before the event center; each field gets a value from one get call
        // on its provider.
        injectPublishNavigator(articleCoverChangedFragment, this.publishNavigatorProvider.get());
        injectAppEventCenter(articleCoverChangedFragment, this.appEventCenterProvider.get());
    }
}
