// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): the factory an activity or fragment
// gets from Hilt. A ViewModel whose class name is a key of the map is built by its assisted factory with a
// SavedStateHandle; any other goes to the default SavedStateViewModelFactory.
package androidx.hilt.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;
    private final ViewModelProvider.Factory defaultFactory;
    private final AbstractSavedStateViewModelFactory assistedFactory;

    HiltViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs,
            @NonNull Application application,
            @NonNull Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        this.viewModelFactories = viewModelFactories;
        this.defaultFactory = new SavedStateViewModelFactory(application, owner, defaultArgs);
        this.assistedFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                    @NonNull SavedStateHandle handle) {
                Provider<ViewModelAssistedFactory<? extends ViewModel>> provider =
                        HiltViewModelFactory.this.viewModelFactories.get(modelClass.getCanonicalName());
                return (T) provider.get().create(handle);
            }
        };
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (viewModelFactories.containsKey(modelClass.getCanonicalName())) {
            return assistedFactory.create(modelClass);
        }
        return defaultFactory.create(modelClass);
    }
}
