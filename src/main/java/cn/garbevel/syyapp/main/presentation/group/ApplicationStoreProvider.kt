/*
 * Singleton supplier that returns the viewModelStore of whatever getStore() yields at call time,
 * with nothing cached.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.ViewModelStore
import com.app.base.getStore

object ApplicationStoreProvider: () -> ViewModelStore {

    public override fun invoke(): ViewModelStore {
        return getStore().viewModelStore
    }
}
