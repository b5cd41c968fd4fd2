/*
 * Registers LabelViewModel_AssistedFactory in a multibound map in the activity-retained component.
 * The entry's key is the ViewModel's fully qualified class name and its value type is a factory
 * for some ViewModel subtype, so a lookup by that name finds it.
 */
package com.app.base.label;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = LabelViewModel.class
)
public interface LabelViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.app.base.label.LabelViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LabelViewModel_AssistedFactory factory);
}
