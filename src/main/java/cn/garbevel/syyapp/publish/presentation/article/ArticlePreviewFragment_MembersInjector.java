/*
 * Fills four injected fields of ArticlePreviewFragment: the navigator, the event center, and two
 * binders for the preview's top section and its materials. The constructor stores the providers
 * once. Each injectMembers call resolves every provider once and writes the values through public
 * static setters that assign the fields directly.
 */
package cn.garbevel.syyapp.publish.presentation.article;

import com.app.base.common.AppEventCenter;

import cn.garbevel.syyapp.publish.PublishNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ArticlePreviewFragment_MembersInjector implements MembersInjector<ArticlePreviewFragment> {
    private final Provider<AppEventCenter> appEventCenterProvider;
    private final Provider<ArticleMaterialBinder> previewMaterialBinderProvider;
    /**
     * Supplies ArticlePreviewTopBinder values, which land in the fragment field
     * previewHeaderBinder.
     */
    private final Provider<ArticlePreviewTopBinder> previewHeaderBinderProvider;
    private final Provider<PublishNavigator> publishNavigatorProvider;

    /**
     * The third argument supplies the top binder and the fourth the material binder. Swapping them
     * would not compile, since their provider types differ.
     */
    public ArticlePreviewFragment_MembersInjector(Provider<PublishNavigator> provider, Provider<AppEventCenter> provider2, Provider<ArticlePreviewTopBinder> provider3, Provider<ArticleMaterialBinder> provider4) {
        this.publishNavigatorProvider = provider;
        this.appEventCenterProvider = provider2;
        this.previewHeaderBinderProvider = provider3;
        this.previewMaterialBinderProvider = provider4;
    }

    public static MembersInjector<ArticlePreviewFragment> create(Provider<PublishNavigator> provider, Provider<AppEventCenter> provider2, Provider<ArticlePreviewTopBinder> provider3, Provider<ArticleMaterialBinder> provider4) {
        return new ArticlePreviewFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment.appEventCenter")
    public static void injectAppEventCenter(ArticlePreviewFragment articlePreviewFragment, AppEventCenter intEventBus) {
        articlePreviewFragment.appEventCenter = intEventBus;
    }

    /**
     * Assigns a top binder to the field named previewHeaderBinder, as the signature records; the
     * field name and the type name differ.
     */
    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment.previewHeaderBinder")
    public static void injectPreviewHeaderBinder(ArticlePreviewFragment articlePreviewFragment, ArticlePreviewTopBinder articlePreviewTopBinder) {
        articlePreviewFragment.previewHeaderBinder = articlePreviewTopBinder;
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment.previewMaterialBinder")
    public static void injectPreviewMaterialBinder(ArticlePreviewFragment articlePreviewFragment, ArticleMaterialBinder articleMaterialBinder) {
        articlePreviewFragment.previewMaterialBinder = articleMaterialBinder;
    }

    @InjectedFieldSignature("cn.garbevel.syyapp.publish.presentation.article.ArticlePreviewFragment.publishNavigator")
    public static void injectPublishNavigator(ArticlePreviewFragment articlePreviewFragment, PublishNavigator publishNavigator) {
        articlePreviewFragment.publishNavigator = publishNavigator;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ArticlePreviewFragment articlePreviewFragment) {
        // Injection runs navigator, event center, header binder, then material binder, with one
        // get call per provider.
        injectPublishNavigator(articlePreviewFragment, this.publishNavigatorProvider.get());
        injectAppEventCenter(articlePreviewFragment, this.appEventCenterProvider.get());
        injectPreviewHeaderBinder(articlePreviewFragment, this.previewHeaderBinderProvider.get());
        injectPreviewMaterialBinder(articlePreviewFragment, this.previewMaterialBinderProvider.get());
    }
}
