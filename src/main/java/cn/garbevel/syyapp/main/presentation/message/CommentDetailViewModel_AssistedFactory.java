/*
 * Builds CommentDetailViewModel instances from three held providers. Hilt reaches this object
 * through the map entry bound in CommentDetailViewModel_HiltModule.
 */
package cn.garbevel.syyapp.main.presentation.message;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.main.common.MessageEvents;
import cn.garbevel.syyapp.main.data.MainDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CommentDetailViewModel_AssistedFactory implements ViewModelAssistedFactory<CommentDetailViewModel> {
  private final Provider<MainDataSource> mainDataSource;

  private final Provider<AppDataSource> appDataSource;

  private final Provider<MessageEvents> messageEvents;

  @Inject
  CommentDetailViewModel_AssistedFactory(Provider<MainDataSource> mainDataSource,
      Provider<AppDataSource> appDataSource, Provider<MessageEvents> messageEvents) {
    this.mainDataSource = mainDataSource;
    this.appDataSource = appDataSource;
    this.messageEvents = messageEvents;
  }

  /**
   * The saved-state handle is ignored. Each call resolves all three providers afresh and passes
   * their values to a new view model, so dependencies are fetched only when a view model is
   * created.
   */
  @Override
  public CommentDetailViewModel create(SavedStateHandle handle) {
    return new CommentDetailViewModel(mainDataSource.get(), appDataSource.get(), messageEvents.get());
  }
}
