/*
 * Dagger provider that builds PublishArticleViewModel_AssistedFactory from six injected providers.
 * Unlike the assisted factory's create, get() never calls get() on these providers; it passes the
 * provider objects straight through, so no dependency is resolved until the assisted factory
 * builds a view model. The static create and newInstance methods build this provider and the
 * assisted factory directly without going through an instance.
 */
package com.app.base.article;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.data.db.ArticleDB;
import com.app.base.upload.UploadJobManager;
import com.app.base.utils.UploadImageCompression;

import javax.inject.Provider;

public final class PublishArticleViewModel_AssistedFactory_Factory implements Provider<PublishArticleViewModel_AssistedFactory> {

  /**
   * One field per constructor parameter of the assisted factory, kept in the order that
   * constructor expects.
   */
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<PublishArticleRepository> publishRepositoryProvider;

  private final Provider<UploadImageCompression> imageCompressionProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<UploadJobManager> uploadManagerProvider;

  private final Provider<ArticleDB> dbProvider;

  public PublishArticleViewModel_AssistedFactory_Factory(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<PublishArticleRepository> publishRepositoryProvider,
      Provider<UploadImageCompression> imageCompressionProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<UploadJobManager> uploadManagerProvider, Provider<ArticleDB> dbProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.publishRepositoryProvider = publishRepositoryProvider;
    this.imageCompressionProvider = imageCompressionProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.dbProvider = dbProvider;
  }

  /**
   * Same result as calling the constructor with these six providers.
   */
  public static PublishArticleViewModel_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<PublishArticleRepository> publishRepositoryProvider,
      Provider<UploadImageCompression> imageCompressionProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<UploadJobManager> uploadManagerProvider, Provider<ArticleDB> dbProvider) {
    return new PublishArticleViewModel_AssistedFactory_Factory(appDataSourceProvider, publishRepositoryProvider, imageCompressionProvider, storageManagerProvider, uploadManagerProvider, dbProvider);
  }

  /**
   * Takes providers, not values, because the assisted factory's constructor itself takes
   * providers; the argument order must match that constructor.
   */
  public static PublishArticleViewModel_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<PublishArticleRepository> publishRepositoryProvider,
      Provider<UploadImageCompression> imageCompressionProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<UploadJobManager> uploadManagerProvider, Provider<ArticleDB> dbProvider) {
    return new PublishArticleViewModel_AssistedFactory(appDataSourceProvider, publishRepositoryProvider, imageCompressionProvider, storageManagerProvider, uploadManagerProvider, dbProvider);
  }

  @Override
  public PublishArticleViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory that shares the same six provider instances.
    return newInstance(appDataSourceProvider, publishRepositoryProvider, imageCompressionProvider, storageManagerProvider, uploadManagerProvider, dbProvider);
  }
}
