package cn.garbevel.syyapp.module_group.presentation.introduction

import android.os.Bundle
import android.view.View

/**
 * The introduction page's base: the page names its layout in [layoutResId] and sets its views up in
 * [initView], once the view is made.
 */
abstract class BaseFragment : com.android.base.app.fragment.BaseFragment() {

    abstract val layoutResId: Any

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun provideLayout(): Any = layoutResId

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        initView(view, savedInstanceState)
    }
}
