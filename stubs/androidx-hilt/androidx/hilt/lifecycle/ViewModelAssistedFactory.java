// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): builds one ViewModel from its
// SavedStateHandle; the checked-in *_AssistedFactory classes implement it.
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
