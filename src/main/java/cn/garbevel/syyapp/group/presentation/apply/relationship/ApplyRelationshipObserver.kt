package cn.garbevel.syyapp.group.presentation.apply.relationship

import androidx.lifecycle.Observer
import com.android.base.data.Resource

/**
 * Observer shared by the relationship page: type 0 handles the result of a request,
 * type 1 handles a boolean refresh signal.
 */
class ApplyRelationshipObserver<T>(private val type: Int, private val target: Any) : Observer<T> {

    /**
     * Target must be a GroupApplyRelationshipFragment and value must match the type (a Resource
     * for 0, a Boolean for 1), or the casts throw. Any other type throws.
     */
    override fun onChanged(value: T) {
        val fragment = target as GroupApplyRelationshipFragment
        when (type) {
            0 -> {
                val resource = value as Resource<*>
                // The dialog is dismissed and the refresh is completed on success and on error
                // alike.
                fragment.dismissLoadingDialog()
                if (resource.isError()) {
                    fragment.errorHandler.onError(resource.error())
                }
                fragment.refreshCompleted()
            }
            1 -> {
                if (value as Boolean) {
                    fragment.groupTagOf()?.groupId
                }
            }
            else -> throw NullPointerException()
        }
    }
}
