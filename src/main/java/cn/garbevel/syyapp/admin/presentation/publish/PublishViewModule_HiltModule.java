/*
 * Registers PublishViewModule_AssistedFactory in a Dagger map of view-model factories, keyed by
 * the fully qualified name of PublishViewModule, so a lookup by that class name finds this
 * factory.
 */
package cn.garbevel.syyapp.admin.presentation.publish;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PublishViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.admin.presentation.publish.PublishViewModule")
  public abstract ViewModelAssistedFactory<? extends ViewModel> bind(
      PublishViewModule_AssistedFactory factory);
}
