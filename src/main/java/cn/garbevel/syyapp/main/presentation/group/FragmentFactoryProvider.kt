package cn.garbevel.syyapp.main.presentation.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {

    /**
     * Returns the fragment's own default factory, with no CommonHelpers lookup.
     */
    public override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
