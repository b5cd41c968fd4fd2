/*
 * Treats every value it receives as a Resource (any other type makes the cast throw), hides the
 * fragment's progress bar and passes resource.error() to the fragment's appRouter.onError,
 * whatever the value holds.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.lifecycle.Observer
import android.widget.ProgressBar
import cn.garbevel.syyapp.home.R
import com.android.base.data.Resource
import com.android.base.utils.android.views.ViewUtils

internal class AtGroupUserObserver<T>(private val fragment: AtGroupUserFragment) :
    Observer<T> {

    override fun onChanged(t: T) {
        val resource = t as Resource<*>
        val pb = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
        ViewUtils.gone(pb)
        fragment.appRouter.onError(resource.error())
    }
}
