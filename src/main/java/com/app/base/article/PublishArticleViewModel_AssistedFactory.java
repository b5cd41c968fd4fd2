/*
 * Creates PublishArticleViewModel instances for the Hilt view-model map, holding one provider per
 * dependency instead of the dependencies themselves. Each create call pulls a value from all six
 * providers, so dependencies are resolved when a view model is built, not when this factory is
 * injected.
 */
package com.app.base.article;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.data.db.ArticleDB;
import com.app.base.upload.UploadJobManager;
import com.app.base.utils.UploadImageCompression;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 发布文章模型
 */
public final class PublishArticleViewModel_AssistedFactory implements ViewModelAssistedFactory<PublishArticleViewModel> {

  /**
   * Providers are stored rather than values so that every create call obtains its dependencies at
   * that moment.
   */
  private final Provider<AppDataSource> appDataSource;

  private final Provider<PublishArticleRepository> publishRepository;

  private final Provider<UploadImageCompression> imageCompression;

  private final Provider<StorageManager> storageManager;

  private final Provider<UploadJobManager> uploadManager;

  private final Provider<ArticleDB> db;

  @Inject
  PublishArticleViewModel_AssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<PublishArticleRepository> publishRepository,
      Provider<UploadImageCompression> imageCompression,
      Provider<StorageManager> storageManager, Provider<UploadJobManager> uploadManager,
      Provider<ArticleDB> db) {
    this.appDataSource = appDataSource;
    this.publishRepository = publishRepository;
    this.imageCompression = imageCompression;
    this.storageManager = storageManager;
    this.uploadManager = uploadManager;
    this.db = db;
  }

  @Override
  @NonNull
  public PublishArticleViewModel create(@NonNull SavedStateHandle handle) {
    // The SavedStateHandle is accepted but not passed on; the view model receives only the six
    // provider values, in this constructor order.
    return new PublishArticleViewModel(appDataSource.get(), publishRepository.get(), imageCompression.get(), storageManager.get(), uploadManager.get(), db.get());
  }
}
