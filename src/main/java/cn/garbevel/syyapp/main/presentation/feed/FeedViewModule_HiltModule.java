/*
 * Binds the feed view model's assisted factory into a multibound map of factories, keyed by the
 * view model's fully qualified class name.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FeedViewModule_HiltModule {
  /**
   * The key string must stay equal to FeedViewModule's fully qualified name. Keys in one map must
   * be distinct across all such bindings.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.main.presentation.feed.FeedViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(FeedViewModule_AssistedFactory factory);
}
