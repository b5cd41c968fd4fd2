package cn.garbevel.syyapp.admin

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.app.base.app.AppBaseActivity

/**
 * A page of the admin part: its layout ([layoutRes]) and, when [shouldShowFragment], the content
 * fragment that [addContentFragment] puts into it on first creation (a recreated activity gets
 * its fragments back from the fragment manager).
 */
abstract class BasePagActivity<VM : ViewModel, B> : AppBaseActivity() {

    abstract val layoutRes: Any

    open fun shouldShowFragment(): Boolean = false

    open fun addContentFragment(savedInstanceState: Bundle?) {}

    override fun getLayoutId(): Any? = layoutRes

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        if (shouldShowFragment() && savedInstanceState == null) {
            addContentFragment(savedInstanceState)
        }
    }
}
