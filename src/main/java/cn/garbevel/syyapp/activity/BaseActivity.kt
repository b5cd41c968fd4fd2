package cn.garbevel.syyapp.activity

import com.app.base.app.AppBaseActivity

/**
 * The base of the activity pages: the layout they provide ([provideLayout]) and whether the
 * status bar takes the light (dark text) mode ([tintStatusBar]).
 */
abstract class BaseActivity : AppBaseActivity() {

    open fun provideLayout(): Int? = null

    open fun tintStatusBar(): Boolean = false

    override fun getLayoutId(): Any? = provideLayout()

    override fun isStatusBarLight(): Boolean = tintStatusBar()
}
