/*
 * Hilt module in the activity-retained component that adds BindPhoneViewModel_AssistedFactory to a
 * map of view model factories keyed by the view model's fully qualified class name, which is how
 * the view model factory finds it.
 */
package cn.garbevel.syyapp.phone.data;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = BindPhoneViewModel.class
)
public interface BindPhoneViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.phone.data.BindPhoneViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BindPhoneViewModel_AssistedFactory factory);
}
