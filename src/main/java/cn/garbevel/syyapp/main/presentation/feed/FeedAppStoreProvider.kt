/*
 * Supplies the ViewModelStore of whatever getStore() returns, looked up again on each call.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.ViewModelStore
import com.app.base.getStore

internal object FeedAppStoreProvider: () -> ViewModelStore {
	override fun invoke() = getStore().viewModelStore
}
